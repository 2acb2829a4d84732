/*
 * Binds an item layout with play and video images, a selection label, a time label and a nested
 * layout_2 container, all under a RelativeLayout root. bind resolves the five ids in a fixed order
 * and builds the binding only if all are present. Otherwise it throws a NullPointerException
 * naming the first one absent. layout_3 is the root itself, while layout2 is a distinct
 * RelativeLayout found by id.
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
public final class SelpicItemScanImportImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Filled with the root view itself, so it equals getRoot.
   */
  @NonNull
  public final RelativeLayout layout_3;

  /**
   * Looked up by id, so unlike layout_3 it is a view under the root rather than the root.
   */
  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTime;

  private SelpicItemScanImportImgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlay, @NonNull ImageView ivVideo, @NonNull RelativeLayout layout_3,
      @NonNull RelativeLayout layout2, @NonNull TextView tvSelect, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.layout_3 = layout_3;
    this.layout2 = layout2;
    this.tvSelect = tvSelect;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelpicItemScanImportImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelpicItemScanImportImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, shapes the root's layout params. Attaching happens afterwards, only when
    // requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.selpic_item_scan_import_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelpicItemScanImportImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // Cast of the root with no lookup, so no break is possible at this step.
      RelativeLayout layout3 = (RelativeLayout) rootView;

      id = R.id.layout_2;
      // findChildViewById is generic, so the result takes the declared variable's type. A view
      // with this id of another class would throw ClassCastException on assignment.
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new SelpicItemScanImportImgBinding((RelativeLayout) rootView, ivPlay, ivVideo, layout3,
          layout2, tvSelect, tvTime);
    }
    // Resource name of the first missing id, used in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
