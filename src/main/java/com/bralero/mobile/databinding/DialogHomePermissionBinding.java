/*
 * Binds the five views of the dialog_home_permission layout, which sits under a ShadowLayout root.
 * inflate builds the tree and delegates to bind, which is also usable on its own for a view
 * already inflated from this layout. bind checks each required child in a fixed order, stopping at
 * the first absent one and throwing with its resource name. Only a complete set of views produces
 * a binding.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

public final class DialogHomePermissionBinding implements ViewBinding {
  /**
   * Root view; bind casts the passed view to ShadowLayout when every child is present.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final CustomTextView ctAllow;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView;

  private DialogHomePermissionBinding(@NonNull ShadowLayout rootView,
      @NonNull CustomTextView ctAllow, @NonNull TextView tvNotNow, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ctAllow = ctAllow;
    this.tvNotNow = tvNotNow;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is added to parent manually rather than by the inflater, so bind always receives the
    // layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePermissionBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the id of the first absent view survives the break out of the
    // block.
    int id;
    missingId: {
      id = R.id.ct_allow;
      CustomTextView ctAllow = ViewBindings.findChildViewById(rootView, id);
      if (ctAllow == null) {
        break missingId;
      }

      id = R.id.tv_not_now;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The VideoView is found and stored like the other children; this binding does not set its
      // source or start it.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new DialogHomePermissionBinding((ShadowLayout) rootView, ctAllow, tvNotNow, tvTips,
          tvTitle, videoView);
    }
    // Reached only via a break, so at least one of the five views was not under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
