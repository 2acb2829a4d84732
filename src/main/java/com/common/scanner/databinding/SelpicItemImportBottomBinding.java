/*
 * Binds an item layout holding an ImageView and a time TextView inside a RelativeLayout root. bind
 * looks up ivVideo and then tvTime, stopping at the first missing id with a NullPointerException
 * that names it. layout_3 is the root cast, not a separate child. The inflate overloads create the
 * tree and defer to bind.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.scanner.R;

@SuppressWarnings("deprecation")
public final class SelpicItemImportBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Refers to the same RelativeLayout object as getRoot.
   */
  @NonNull
  public final RelativeLayout layout_3;

  @NonNull
  public final TextView tvTime;

  private SelpicItemImportBottomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivVideo,
      @NonNull RelativeLayout layout_3, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivVideo = ivVideo;
    this.layout_3 = layout_3;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelpicItemImportBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelpicItemImportBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching. With attachToParent true, the root is added to parent by
    // hand, so parent must not be null.
    View root = inflater.inflate(R.layout.selpic_item_import_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelpicItemImportBottomBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, so if both ids are missing the error names iv_video.
    missingId: {
      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      RelativeLayout layout3 = (RelativeLayout) rootView;

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new SelpicItemImportBottomBinding((RelativeLayout) rootView, ivVideo, layout3, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
