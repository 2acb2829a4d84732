/*
 * Binds the item_vip_three layout, a FrameLayout root with a CustomTextView, a RippleImageView and
 * two TextViews. inflate builds the tree, and bind resolves each child by ID before wrapping them,
 * throwing on the first one that is missing.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;
import com.common.scanner.view.RippleImageView;

public final class ItemVipThreeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView ctItemBg;

  /**
   * Holds a TextView, which bind looks up under R.id.iv_price.
   */
  @NonNull
  public final TextView ivPrice;

  /**
   * The view with ID rippleView must be a RippleImageView, since the lookup result is assigned to
   * this type in bind.
   */
  @NonNull
  public final RippleImageView rippleView;

  @NonNull
  public final TextView tvVipName;

  private ItemVipThreeBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView ctItemBg,
      @NonNull TextView ivPrice, @NonNull RippleImageView rippleView,
      @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.ctItemBg = ctItemBg;
    this.ivPrice = ivPrice;
    this.rippleView = rippleView;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only provides layout params during inflation. Attaching is done by
    // addView below, so the binding wraps the item root.
    View root = inflater.inflate(R.layout.item_vip_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipThreeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ct_item_bg, iv_price, rippleView, tv_vip_name. A break keeps id at the failed
    // one, for example R.id.rippleView if only that view is absent.
    missingId: {
      id = R.id.ct_item_bg;
      CustomTextView ctItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ctItemBg == null) {
        break missingId;
      }

      id = R.id.iv_price;
      TextView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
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

      // The FrameLayout cast comes after all four lookups, so a root of another type passes every
      // ID check and then throws ClassCastException.
      return new ItemVipThreeBinding((FrameLayout) rootView, ctItemBg, ivPrice, rippleView,
          tvVipName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
