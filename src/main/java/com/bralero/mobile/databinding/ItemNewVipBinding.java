/*
 * Ties the item_new_vip layout to typed fields. Either inflate call builds the view tree and hands
 * its root to bind, which casts the root to ShadowLayout, looks up four TextViews by ID and stores
 * them. The root is exposed twice, through getRoot and through rootLayout, and both refer to one
 * object.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

public final class ItemNewVipBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Holds the same ShadowLayout as rootView, because bind passes the cast root for both
   * constructor arguments.
   */
  @NonNull
  public final ShadowLayout rootLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnit;

  private ItemNewVipBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout rootLayout,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvTips,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTips = tvTips;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand rather than passed to the inflater, so parent only
    // supplies layout params here. When attachToParent is true, parent must be non-null for
    // addView to succeed.
    View root = inflater.inflate(R.layout.item_new_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewVipBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ShadowLayout fails with
    // ClassCastException ahead of any missing-ID check.
    ShadowLayout root = (ShadowLayout) rootView;

    int id;
    // Each lookup sets id first, so a break leaves id naming the first view not found. For
    // example, with tv_price absent, id stays R.id.tv_price and tv_tips and tv_unit are never
    // searched.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ItemNewVipBinding((ShadowLayout) rootView, root, tvName, tvPrice, tvTips, tvUnit);
    }
    // getResourceName gives the full name in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
