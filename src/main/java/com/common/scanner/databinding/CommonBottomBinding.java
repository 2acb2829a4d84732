/*
 * Binds the common_bottom layout: a LinearLayout root with a ShadowLayout, slFinish, and six
 * TextViews looked up by id. Both inflate paths end in bind, which checks each required child in a
 * fixed order and builds the object only once all seven lookups succeed. The fields are final and
 * set once, so a binding always refers to the views of a single inflated tree.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.scanner.R;
import com.lihang.ShadowLayout;

public final class CommonBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns it from the root rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout commonBottomLayout;

  @NonNull
  public final ShadowLayout slFinish;

  @NonNull
  public final TextView tvTextFive;

  @NonNull
  public final TextView tvTextFour;

  @NonNull
  public final TextView tvTextOne;

  @NonNull
  public final TextView tvTextSix;

  @NonNull
  public final TextView tvTextThree;

  @NonNull
  public final TextView tvTextTwo;

  private CommonBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonBottomLayout, @NonNull ShadowLayout slFinish,
      @NonNull TextView tvTextFive, @NonNull TextView tvTextFour, @NonNull TextView tvTextOne,
      @NonNull TextView tvTextSix, @NonNull TextView tvTextThree, @NonNull TextView tvTextTwo) {
    this.rootView = rootView;
    this.commonBottomLayout = commonBottomLayout;
    this.slFinish = slFinish;
    this.tvTextFive = tvTextFive;
    this.tvTextFour = tvTextFour;
    this.tvTextOne = tvTextOne;
    this.tvTextSix = tvTextSix;
    this.tvTextThree = tvTextThree;
    this.tvTextTwo = tvTextTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout parameters
    // without adding the view. The explicit addView below does the attaching, so it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBottomBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup, so this field can never cause a missing-view
      // failure. A root that is not a LinearLayout throws ClassCastException instead.
      LinearLayout commonBottomLayout = (LinearLayout) rootView;

      id = R.id.sl_finish;
      ShadowLayout slFinish = ViewBindings.findChildViewById(rootView, id);
      if (slFinish == null) {
        break missingId;
      }

      id = R.id.tv_text_five;
      TextView tvTextFive = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFive == null) {
        break missingId;
      }

      id = R.id.tv_text_four;
      TextView tvTextFour = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFour == null) {
        break missingId;
      }

      id = R.id.tv_text_one;
      TextView tvTextOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTextOne == null) {
        break missingId;
      }

      id = R.id.tv_text_six;
      TextView tvTextSix = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSix == null) {
        break missingId;
      }

      id = R.id.tv_text_three;
      TextView tvTextThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTextThree == null) {
        break missingId;
      }

      id = R.id.tv_text_two;
      TextView tvTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTwo == null) {
        break missingId;
      }

      return new CommonBottomBinding((LinearLayout) rootView, commonBottomLayout, slFinish,
          tvTextFive, tvTextFour, tvTextOne, tvTextSix, tvTextThree, tvTextTwo);
    }
    // id still holds the lookup that failed. For example, if tv_text_four is absent, the three
    // earlier lookups pass, id is R.id.tv_text_four, and the message ends with its name in the
    // package:id/tv_text_four form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
