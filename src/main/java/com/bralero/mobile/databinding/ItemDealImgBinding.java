/*
 * Holds typed references to the views of the item_deal_img layout. The inflate methods inflate
 * that layout and pass its root to bind, which can also take a root inflated elsewhere. bind
 * requires iv_image and iv_watermark, checked in that order, and throws naming the first one
 * absent. rootLayout is not looked up at all; it is the root itself.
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

import com.bralero.mobile.R;
import com.kproduce.roundcorners.RoundImageView;

public final class ItemDealImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final ImageView ivWatermark;

  /**
   * Refers to the same FrameLayout object as rootView, since bind assigns it from the root rather
   * than searching for a child.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private ItemDealImgBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView ivImage,
      @NonNull ImageView ivWatermark, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivWatermark = ivWatermark;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDealImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDealImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attaching happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_deal_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDealImgBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID of the missing view for the
    // message below.
    missingId: {
      id = R.id.iv_image;
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      // The root doubles as rootLayout. A root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ItemDealImgBinding((FrameLayout) rootView, ivImage, ivWatermark, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
