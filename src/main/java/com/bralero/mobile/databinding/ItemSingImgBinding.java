/*
 * Binds the item_sing_img layout: a FrameLayout root holding a plain ImageView and a
 * RoundCornerImageView. bind finds both by ID and keeps them as final fields, so callers reach
 * them without further lookups.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.RoundCornerImageView;
import com.bralero.mobile.R;

public final class ItemSingImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  /**
   * The view with ID iv_img must be a RoundCornerImageView or a subclass; otherwise the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivImg;

  private ItemSingImgBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull RoundCornerImageView ivImg) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sing_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_delete is searched first, and if it is absent the method reports it without checking
      // iv_img.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RoundCornerImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Casting to FrameLayout happens only after both children are found, so a wrong root type
      // shows up as ClassCastException only in a layout that already has both IDs.
      return new ItemSingImgBinding((FrameLayout) rootView, ivDelete, ivImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
