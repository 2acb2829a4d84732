/*
 * Binds the views of the activity_guide_vips layout to typed final fields, so callers can reach
 * them without doing their own lookups. Callers use one of the two inflate methods, which build
 * the view tree and pass its root to bind, or they call bind directly on a tree that is already
 * inflated. bind finds twelve child views by id, in a fixed order, and passes them to the private
 * constructor only when every one is found. If any view is missing, construction ends with a
 * NullPointerException that names the resource, so a binding object never holds a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

/** A view binding for layout file {@code res/layout/activity_guide_vips.xml}. */
public final class ActivityGuideVipsBinding implements ViewBinding {
  /** The root view of this binding, as defined in the layout file. */
  @NonNull private final FrameLayout rootView;

  /** The layout view of the bottom layout. */
  @NonNull public final LinearLayout bottomLayout;

  /** The close button. */
  @NonNull public final ImageView ivClose;

  /** The vip image view. */
  @NonNull public final ImageView ivVipGuide;

  /** The recycler view. */
  @NonNull public final RecyclerView mRecyclerView;

  /** The scroll view. */
  @NonNull public final NestedScrollView scrollView;

  /** The continue button layout. */
  @NonNull public final ShadowLayout slContinue;

  /** The text view of the continue button. */
  @NonNull public final TextView tvBtText;

  /** The text view of the explanatory text. */
  @NonNull public final TextView tvExplain;

  /** The text view of the price tips. */
  @NonNull public final TextView tvPriceTips;

  /** The text view of the restore purchases button. */
  @NonNull public final TextView tvRestorePurchases;

  /** The text view of tips. */
  @NonNull public final TextView tvTips;

  /** The text view of user agreement. */
  @NonNull public final TextView tvUserAgreement;

  /**
   * Private, so bind is the only way to get an instance; the views are stored unchecked because
   * bind has already rejected nulls.
   */
  private ActivityGuideVipsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView ivClose, @NonNull ImageView ivVipGuide,
      @NonNull RecyclerView mRecyclerView, @NonNull NestedScrollView scrollView,
      @NonNull ShadowLayout slContinue, @NonNull TextView tvBtText, @NonNull TextView tvExplain,
      @NonNull TextView tvPriceTips, @NonNull TextView tvRestorePurchases, @NonNull TextView tvTips,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.ivClose = ivClose;
    this.ivVipGuide = ivVipGuide;
    this.mRecyclerView = mRecyclerView;
    this.scrollView = scrollView;
    this.slContinue = slContinue;
    this.tvBtText = tvBtText;
    this.tvExplain = tvExplain;
    this.tvPriceTips = tvPriceTips;
    this.tvRestorePurchases = tvRestorePurchases;
    this.tvTips = tvTips;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideVipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideVipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false, so attaching happens once, on the next lines.
    View root = inflater.inflate(R.layout.activity_guide_vips, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGuideVipsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so after a break out of this labeled block, id holds
    // the first missing view's id; later ids are never checked, so only one missing view is
    // reported per call.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches below rootView and takes its type from the variable, so a view
      // of another class under this id fails with ClassCastException here instead of being
      // reported as missing.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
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

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sl_continue;
      ShadowLayout slContinue = ViewBindings.findChildViewById(rootView, id);
      if (slContinue == null) {
        break missingId;
      }

      id = R.id.tv_bt_text;
      TextView tvBtText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtText == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_price_tips;
      TextView tvPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTips == null) {
        break missingId;
      }

      id = R.id.tv_restore_purchases;
      TextView tvRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchases == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root is cast only at this point.
      return new ActivityGuideVipsBinding((FrameLayout) rootView, bottomLayout, ivClose, ivVipGuide,
          mRecyclerView, scrollView, slContinue, tvBtText, tvExplain, tvPriceTips,
          tvRestorePurchases, tvTips, tvUserAgreement);
    }
    // Turns the numeric id into its package:id/name form for the exception message, for example
    // one ending in id/tv_tips if that view was the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
