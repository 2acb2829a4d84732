/*
 * Binds the count_tips_flow layout: a FrameLayout root with a background ImageView, three tip
 * LinearLayouts and four TextViews. bind looks up eight children in a fixed order, takes the root
 * itself as rootLayout, and returns a binding only when every lookup succeeds. Otherwise it
 * throws, naming the first absent id. Fields are final and public, so callers reach the views
 * directly instead of through repeated searches.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.scanner.R;

public final class CountTipsFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llTipsOneLayout;

  @NonNull
  public final LinearLayout llTipsThreeLayout;

  @NonNull
  public final LinearLayout llTipsTwoLayout;

  /**
   * Always the same FrameLayout as rootView and getRoot(), since bind assigns it from the root.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvNextOne;

  @NonNull
  public final TextView tvNextTwo;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvThreeBg;

  private CountTipsFlowBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull LinearLayout llTipsOneLayout, @NonNull LinearLayout llTipsThreeLayout,
      @NonNull LinearLayout llTipsTwoLayout, @NonNull FrameLayout rootLayout,
      @NonNull TextView tvNextOne, @NonNull TextView tvNextTwo, @NonNull TextView tvOk,
      @NonNull TextView tvThreeBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llTipsOneLayout = llTipsOneLayout;
    this.llTipsThreeLayout = llTipsThreeLayout;
    this.llTipsTwoLayout = llTipsTwoLayout;
    this.rootLayout = rootLayout;
    this.tvNextOne = tvNextOne;
    this.tvNextTwo = tvNextTwo;
    this.tvOk = tvOk;
    this.tvThreeBg = tvThreeBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountTipsFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountTipsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. attachToParent true adds the
    // view afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.count_tips_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountTipsFlowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // ivBg is found first, so its absence is reported ahead of any other.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The three tip layouts are looked up in the order one, three, two, following the order of
      // the fields rather than their numbers. That order decides which id is reported when several
      // are absent.
      id = R.id.ll_tips_one_layout;
      LinearLayout llTipsOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTipsOneLayout == null) {
        break missingId;
      }

      id = R.id.ll_tips_three_layout;
      LinearLayout llTipsThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTipsThreeLayout == null) {
        break missingId;
      }

      id = R.id.ll_tips_two_layout;
      LinearLayout llTipsTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTipsTwoLayout == null) {
        break missingId;
      }

      // The root cast cannot cause a missing-view failure; a root that is not a FrameLayout throws
      // ClassCastException here instead.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tv_next_one;
      TextView tvNextOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNextOne == null) {
        break missingId;
      }

      id = R.id.tv_next_two;
      TextView tvNextTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTwo == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_three_bg;
      TextView tvThreeBg = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeBg == null) {
        break missingId;
      }

      return new CountTipsFlowBinding((FrameLayout) rootView, ivBg, llTipsOneLayout,
          llTipsThreeLayout, llTipsTwoLayout, rootLayout, tvNextOne, tvNextTwo, tvOk, tvThreeBg);
    }
    // Example: with iv_bg and all three tip layouts present but tv_next_one absent, five lookups
    // run and id is R.id.tv_next_one. The later tv_next_two, tv_ok and tv_three_bg are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
