/*
 * Binds the custom_camera_permission_info layout: a ConstraintLayout root holding one required
 * RoundTextView, tvGoStart. The root is exposed twice, as rootView behind getRoot() and as
 * clCameraPermissionRoot. bind needs just one lookup, so the only way it throws the missing-view
 * error is an absent tv_go_start.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.scanner.R;
import com.kproduce.roundcorners.RoundTextView;

public final class CustomCameraPermissionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCameraPermissionRoot;

  @NonNull
  public final RoundTextView tvGoStart;

  private CustomCameraPermissionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCameraPermissionRoot, @NonNull RoundTextView tvGoStart) {
    this.rootView = rootView;
    this.clCameraPermissionRoot = clCameraPermissionRoot;
    this.tvGoStart = tvGoStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCameraPermissionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCameraPermissionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, the parent only shapes layout parameters here. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_camera_permission_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCameraPermissionInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Cast before the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when tv_go_start exists.
      ConstraintLayout clCameraPermissionRoot = (ConstraintLayout) rootView;

      id = R.id.tv_go_start;
      RoundTextView tvGoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvGoStart == null) {
        break missingId;
      }

      return new CustomCameraPermissionInfoBinding((ConstraintLayout) rootView,
          clCameraPermissionRoot, tvGoStart);
    }
    // id can only be R.id.tv_go_start here, since that is the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
