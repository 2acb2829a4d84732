/*
 * Binds the common_page_num layout: a LinearLayout root with two ImageViews, ivLeft and ivRight,
 * and a CustomTextView, tvNum. bind finds iv_left, then iv_right, takes the root as
 * llPageNumLayout, then finds tv_num. It builds the object only after all three lookups succeed.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.common.scanner.R;

public final class CommonPageNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llPageNumLayout;

  @NonNull
  public final CustomTextView tvNum;

  private CommonPageNumBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayout llPageNumLayout,
      @NonNull CustomTextView tvNum) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llPageNumLayout = llPageNumLayout;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPageNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPageNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a non-null parent can supply layout parameters. addView then attaches
    // it only on request and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.common_page_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPageNumBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The root cast sits between lookups but cannot fail the missing-view check. A
      // non-LinearLayout root throws ClassCastException here, before tv_num is searched.
      LinearLayout llPageNumLayout = (LinearLayout) rootView;

      id = R.id.tv_num;
      CustomTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new CommonPageNumBinding((LinearLayout) rootView, ivLeft, ivRight, llPageNumLayout,
          tvNum);
    }
    // For example, with both arrows present and tv_num absent, id was last set to R.id.tv_num, so
    // that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
