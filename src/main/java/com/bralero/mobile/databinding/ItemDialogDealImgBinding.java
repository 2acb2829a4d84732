/*
 * Holds typed references to the views of the item_dialog_deal_img layout. The inflate methods
 * inflate the layout and pass its root to bind, which can also take a root inflated elsewhere.
 * bind needs only one child, iv_image. The root RoundFrameLayout serves both as rootView and as
 * rootLayout.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;
import com.kproduce.roundcorners.RoundFrameLayout;
import com.kproduce.roundcorners.RoundImageView;

public final class ItemDialogDealImgBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final RoundImageView ivImage;

  /**
   * Refers to the same object as rootView, because bind takes it from the cast root rather than
   * from a lookup.
   */
  @NonNull
  public final RoundFrameLayout rootLayout;

  private ItemDialogDealImgBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RoundImageView ivImage, @NonNull RoundFrameLayout rootLayout) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDealImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDealImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_deal_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogDealImgBinding bind(@NonNull View rootView) {
    // With a single required child there is no labelled block; a missing iv_image throws directly,
    // naming its resource.
    int id = R.id.iv_image;
    RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
    if (ivImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root to RoundFrameLayout throws ClassCastException if the root is of another
    // type. Both fields then receive this same reference.
    RoundFrameLayout rootLayout = (RoundFrameLayout) rootView;

    return new ItemDialogDealImgBinding((RoundFrameLayout) rootView, ivImage, rootLayout);
  }
}
