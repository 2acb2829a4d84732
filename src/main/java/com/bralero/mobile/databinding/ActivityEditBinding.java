/*
 * Binds the edit layout: a pager with a page counter, a filter list, a checkbox, page and back
 * icons, a ShadowLayout slVipTipsLayout, a LinearLayout tvUpgradeNow, two text views, and an
 * included bottom section. The bottom section is wrapped in its own binding. inflate builds the
 * tree from R.layout.activity_edit and passes it to bind. bind resolves all eleven required views
 * in a fixed order, and the first one missing stops the search and is named in the thrown
 * exception. Every field is final, so the references never change after binding.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bralero.mobile.R;
import com.common.scanner.databinding.CommonBottomBinding;
import com.common.scanner.view.ImageFilterRycView;
import com.common.scanner.view.PageNumView;
import com.lihang.ShadowLayout;

public final class ActivityEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This nested binding is built in bind from the view found under bottom_layout, and the included
   * children are reached through it.
   */
  @NonNull
  public final CommonBottomBinding bottomLayout;

  @NonNull
  public final CheckBox checkbox;

  /**
   * The view with id iv_back must be an AppCompatImageView or a subclass. Otherwise the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivPage;

  @NonNull
  public final ImageFilterRycView mFilterRecyclerView;

  @NonNull
  public final ViewPager2 mViewPage;

  @NonNull
  public final PageNumView pageNumView;

  @NonNull
  public final ShadowLayout slVipTipsLayout;

  @NonNull
  public final TextView tvRetainPage;

  @NonNull
  public final TextView tvRight;

  /**
   * This field is a LinearLayout, not a TextView. The view with id tv_upgrade_now must be a
   * LinearLayout or subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout tvUpgradeNow;

  /**
   * There is one parameter per field, and only bind calls this constructor, after every lookup
   * succeeded.
   */
  private ActivityEditBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBottomBinding bottomLayout, @NonNull CheckBox checkbox,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivPage,
      @NonNull ImageFilterRycView mFilterRecyclerView, @NonNull ViewPager2 mViewPage,
      @NonNull PageNumView pageNumView, @NonNull ShadowLayout slVipTipsLayout,
      @NonNull TextView tvRetainPage, @NonNull TextView tvRight,
      @NonNull LinearLayout tvUpgradeNow) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.checkbox = checkbox;
    this.ivBack = ivBack;
    this.ivPage = ivPage;
    this.mFilterRecyclerView = mFilterRecyclerView;
    this.mViewPage = mViewPage;
    this.pageNumView = pageNumView;
    this.slVipTipsLayout = slVipTipsLayout;
    this.tvRetainPage = tvRetainPage;
    this.tvRight = tvRight;
    this.tvUpgradeNow = tvUpgradeNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always runs with attach false, so the result is the layout root. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, so the error can name it.
    int id;
    // Lookups run in constructor-argument order, starting with bottom_layout. A break leaves id on
    // the first missing view, so if checkbox and tv_right are both absent, only checkbox is
    // reported.
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested binding is made before the other checks. If a later lookup fails, it is dropped
      // with everything else.
      CommonBottomBinding bindingBottomLayout = CommonBottomBinding.bind(bottomLayout);

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_page;
      ImageView ivPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPage == null) {
        break missingId;
      }

      id = R.id.mFilterRecyclerView;
      // The generic lookup result is assigned straight to the custom view type. A view of a
      // different class under mFilterRecyclerView fails here.
      ImageFilterRycView mFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mFilterRecyclerView == null) {
        break missingId;
      }

      id = R.id.mViewPage;
      ViewPager2 mViewPage = ViewBindings.findChildViewById(rootView, id);
      if (mViewPage == null) {
        break missingId;
      }

      id = R.id.page_num_view;
      PageNumView pageNumView = ViewBindings.findChildViewById(rootView, id);
      if (pageNumView == null) {
        break missingId;
      }

      id = R.id.sl_vip_tips_layout;
      ShadowLayout slVipTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (slVipTipsLayout == null) {
        break missingId;
      }

      id = R.id.tv_retain_page;
      TextView tvRetainPage = ViewBindings.findChildViewById(rootView, id);
      if (tvRetainPage == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_now;
      LinearLayout tvUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the return type of getRoot.
      return new ActivityEditBinding((LinearLayout) rootView, bindingBottomLayout, checkbox, ivBack,
          ivPage, mFilterRecyclerView, mViewPage, pageNumView, slVipTipsLayout, tvRetainPage,
          tvRight, tvUpgradeNow);
    }
    // This is reached only by a break. The name is read from the resources of the root view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
