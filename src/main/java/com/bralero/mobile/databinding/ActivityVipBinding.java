/*
 * Holds the eight views of the activity_vip layout under a FrameLayout root. The inflate overloads
 * create the tree and route it through bind. bind looks up each id among the root's descendants in
 * a fixed order and constructs the binding only when none is missing. On the first absent id it
 * leaves the labelled block and throws a NullPointerException with that id's resource name; later
 * ids are not checked.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ShadowLayout from an external library, so the layout must declare this id on that class for
   * bind's typed lookup to succeed.
   */
  @NonNull
  public final ShadowLayout ctContinue;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVipGuide;

  @NonNull
  public final LinearLayout llBottomLayout;

  /**
   * Only the view is held; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvFreeTips;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRestorePurchases;

  private ActivityVipBinding(@NonNull FrameLayout rootView, @NonNull ShadowLayout ctContinue,
      @NonNull ImageView ivClose, @NonNull ImageView ivVipGuide,
      @NonNull LinearLayout llBottomLayout, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvFreeTips, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRestorePurchases) {
    this.rootView = rootView;
    this.ctContinue = ctContinue;
    this.ivClose = ivClose;
    this.ivVipGuide = ivVipGuide;
    this.llBottomLayout = llBottomLayout;
    this.mRecyclerView = mRecyclerView;
    this.tvFreeTips = tvFreeTips;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestorePurchases = tvRestorePurchases;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // Attaching is done by hand after inflating, so the returned root is the inflated view itself;
    // a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order; if both ct_continue and iv_close were missing, only ct_continue
    // would be reported.
    missingId: {
      id = R.id.ct_continue;
      ShadowLayout ctContinue = ViewBindings.findChildViewById(rootView, id);
      if (ctContinue == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_vip_guide;
      ImageView ivVipGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivVipGuide == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      // Ids such as this one also appear in other layouts, but each lookup resolves only against
      // this root, so matching ids elsewhere have no effect here.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_free_tips;
      TextView tvFreeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTips == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_restore_purchases;
      TextView tvRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchases == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException even though every child was found.
      return new ActivityVipBinding((FrameLayout) rootView, ctContinue, ivClose, ivVipGuide,
          llBottomLayout, mRecyclerView, tvFreeTips, tvPrivacyPolicy, tvRestorePurchases);
    }
    // The name lookup itself throws Resources.NotFoundException if the id has no entry in the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
