/*
 * Binds the views of the activity_main layout to typed fields: a content container, a bottom bar,
 * a camera image, a radio group and four tab buttons. inflate builds the tree and passes it to
 * bind. bind finds eight child views by id, in a fixed order, and hands them to the private
 * constructor. If a view cannot be found, bind throws a NullPointerException that names the first
 * missing id. The tab RadioButtons are held as separate fields beside radioGroup, so each tab can
 * be addressed directly.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;

/** A view binding for layout file {@code res/layout/activity_main.xml}. */
public final class ActivityMainBinding implements ViewBinding {
  /** The root view of this binding, as defined in the layout file. */
  @NonNull private final FrameLayout rootView;

  /** The container holding the bottom navigation bar. */
  @NonNull public final LinearLayout bottomView;

  /** The content container. */
  @NonNull public final FrameLayout flContainer;

  /** The camera button. */
  @NonNull public final ImageView ivHomeCamera;

  /** The container for radio buttons in the bottom navigation bar. */
  @NonNull public final RadioGroup radioGroup;

  /** The navigation button for the File tab. */
  @NonNull public final RadioButton rbTabFile;

  /** The navigation button for the Home tab. */
  @NonNull public final RadioButton rbTabHome;

  /** The navigation button for the Me tab. */
  @NonNull public final RadioButton rbTabMe;

  /** The navigation button for the Tool tab. */
  @NonNull public final RadioButton rbTabTool;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivHomeCamera,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbTabFile, @NonNull RadioButton rbTabHome,
      @NonNull RadioButton rbTabMe, @NonNull RadioButton rbTabTool) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.flContainer = flContainer;
    this.ivHomeCamera = ivHomeCamera;
    this.radioGroup = radioGroup;
    this.rbTabFile = rbTabFile;
    this.rbTabHome = rbTabHome;
    this.rbTabMe = rbTabMe;
    this.rbTabTool = rbTabTool;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached; the caller must
    // place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches the root; the next step does that, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the view that was not found;
    // checking stops at the first miss.
    missingId: {
      id = R.id.bottomView;
      // The lookup is typed by the variable it is assigned to; a view of the wrong class under
      // this id throws ClassCastException rather than reaching the null check.
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_home_camera;
      ImageView ivHomeCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeCamera == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_tab_file;
      RadioButton rbTabFile = ViewBindings.findChildViewById(rootView, id);
      if (rbTabFile == null) {
        break missingId;
      }

      id = R.id.rb_tab_home;
      RadioButton rbTabHome = ViewBindings.findChildViewById(rootView, id);
      if (rbTabHome == null) {
        break missingId;
      }

      id = R.id.rb_tab_me;
      RadioButton rbTabMe = ViewBindings.findChildViewById(rootView, id);
      if (rbTabMe == null) {
        break missingId;
      }

      id = R.id.rb_tab_tool;
      RadioButton rbTabTool = ViewBindings.findChildViewById(rootView, id);
      if (rbTabTool == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a FrameLayout fails with ClassCastException
      // only after all eight children were found.
      return new ActivityMainBinding((FrameLayout) rootView, bottomView, flContainer, ivHomeCamera,
          radioGroup, rbTabFile, rbTabHome, rbTabMe, rbTabTool);
    }
    // Converts the int id into its resource name, for example one ending in id/rb_tab_me if that
    // tab was missing, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
