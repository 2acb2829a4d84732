/*
 * Wraps the activity_levels layout, whose root must be a RelativeLayout. bind looks up five
 * children by id and returns them as fields, or throws naming the first absent id. inflate builds
 * the tree and hands its root to bind.
 */
package com.example.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.camera.utilview.LevelsView;
import com.example.camera.R;

public final class ActivityLevelsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView backBtn;

  public final LevelsView levelsView;

  public final View tcView;

  public final TextView x;

  public final TextView y;

  private ActivityLevelsBinding(RelativeLayout rootView, ImageView backBtn, LevelsView levelsView,
      View tcView, TextView x, TextView y) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.levelsView = levelsView;
    this.tcView = tcView;
    this.x = x;
    this.y = y;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityLevelsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps the returned view as the layout root rather than the parent.
   * attachToParent true then needs a non-null parent for addView.
   */
  public static ActivityLevelsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLevelsBinding bind(View rootView) {
    int id;
    // id is assigned before each search, so after a break it names the missing view. The lookup
    // order is backBtn, levelsView, tc_view, x, y, and the first gap found decides the message.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.levelsView;
      LevelsView levelsView = ViewBindings.findChildViewById(rootView, id);
      if (levelsView == null) {
        break missingId;
      }

      id = R.id.tc_view;
      View tcView = ViewBindings.findChildViewById(rootView, id);
      if (tcView == null) {
        break missingId;
      }

      id = R.id.x;
      TextView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      id = R.id.y;
      TextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      return new ActivityLevelsBinding((RelativeLayout) rootView, backBtn, levelsView, tcView, x,
          y);
    }
    // Example: with levelsView absent, the message ends in the resource name of R.id.levelsView,
    // one ending in id/levelsView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
