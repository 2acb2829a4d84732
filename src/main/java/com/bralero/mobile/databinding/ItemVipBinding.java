/*
 * Binds the item_vip layout: a LinearLayout root holding a CustomTextView, an ImageView, a
 * RippleImageView and two TextViews. Either inflate overload builds the tree, optionally adds it
 * to parent, and passes the root to bind. bind resolves the five children in a fixed order and
 * either returns a binding with all of them set or throws, naming the first one missing.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;
import com.common.scanner.view.RippleImageView;

public final class ItemVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID ct_item_bg must be a CustomTextView, since bind assigns its lookup result to
   * this type and the cast is checked there.
   */
  @NonNull
  public final CustomTextView ctItemBg;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RippleImageView rippleView;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipTips;

  private ItemVipBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView ctItemBg,
      @NonNull ImageView ivCheck, @NonNull RippleImageView rippleView,
      @NonNull TextView tvVipName, @NonNull TextView tvVipTips) {
    this.rootView = rootView;
    this.ctItemBg = ctItemBg;
    this.ivCheck = ivCheck;
    this.rippleView = rippleView;
    this.tvVipName = tvVipName;
    this.tvVipTips = tvVipTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView, so the returned binding's root is always the item. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run ct_item_bg, iv_check, rippleView, tv_vip_name, tv_vip_tips. With
    // iv_check missing, id stays R.id.iv_check and the last three are never searched.
    missingId: {
      id = R.id.ct_item_bg;
      CustomTextView ctItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ctItemBg == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rippleView;
      RippleImageView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      return new ItemVipBinding((LinearLayout) rootView, ctItemBg, ivCheck, rippleView, tvVipName,
          tvVipTips);
    }
    // Execution leaves the labeled block this way only on a failed lookup, and the ID becomes its
    // resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
