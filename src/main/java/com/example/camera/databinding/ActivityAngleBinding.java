/*
 * Wraps the activity_angle layout. inflate builds the view tree and bind finds each required child
 * by id. bind either returns an object holding typed references to all of them or throws naming
 * the first id it could not find. Callers use getRoot as the content view and reach children
 * through the public final fields, which are set once in the constructor.
 */
package com.example.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.camera.CameraView;
import com.bralero.camera.utilview.RuleView;
import com.example.camera.R;

public final class ActivityAngleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout angleLayout;

  public final ImageView backBtn;

  public final CameraView camera;

  public final TextView lockBtn;

  public final LinearLayout ruleLayout;

  public final RuleView ruleView;

  public final View tcView;

  public final TextView title;

  private ActivityAngleBinding(LinearLayout rootView, FrameLayout angleLayout, ImageView backBtn,
      CameraView camera, TextView lockBtn, LinearLayout ruleLayout, RuleView ruleView, View tcView,
      TextView title) {
    this.rootView = rootView;
    this.angleLayout = angleLayout;
    this.backBtn = backBtn;
    this.camera = camera;
    this.lockBtn = lockBtn;
    this.ruleLayout = ruleLayout;
    this.ruleView = ruleView;
    this.tcView = tcView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAngleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false makes inflate return the layout's own root, which bind
   * needs, while parent can still supply layout params. Attaching is done by hand, so passing true
   * needs a non-null parent for addView.
   */
  public static ActivityAngleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_angle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAngleBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first view not found. The checks run in field order, angleLayout through title.
    missingId: {
      id = R.id.angleLayout;
      FrameLayout angleLayout = ViewBindings.findChildViewById(rootView, id);
      if (angleLayout == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.lockBtn;
      TextView lockBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockBtn == null) {
        break missingId;
      }

      id = R.id.ruleLayout;
      LinearLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.ruleView;
      RuleView ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      id = R.id.tc_view;
      View tcView = ViewBindings.findChildViewById(rootView, id);
      if (tcView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAngleBinding((LinearLayout) rootView, angleLayout, backBtn, camera,
          lockBtn, ruleLayout, ruleView, tcView, title);
    }
    // For example, if lockBtn is absent, id is R.id.lockBtn and getResourceName yields a name
    // ending in id/lockBtn for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
