/*
 * Holds typed references to the views of the count detail layout, so callers never search the tree
 * themselves. Both inflate overloads build the tree from R.layout.activity_count_detail and pass
 * it to bind. bind can also be called directly on a tree inflated elsewhere. It resolves every
 * required child by id and throws on the first one missing. Every field is final and is set once
 * by the private constructor.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;
import com.common.scanner.view.CoverImageView;
import com.lihang.ShadowLayout;

public final class ActivityCountDetailBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot. It is typed LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CoverImageView coverImage;

  @NonNull
  public final ImageView ivCountReset;

  @NonNull
  public final ShadowLayout llSave;

  /**
   * This is the same object as rootView. bind assigns the root itself here instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout rlRootLayout;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final TextView tvCountNum;

  @NonNull
  public final TextView tvTitle;

  private ActivityCountDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bottomLayout, @NonNull CoverImageView coverImage,
      @NonNull ImageView ivCountReset, @NonNull ShadowLayout llSave,
      @NonNull LinearLayout rlRootLayout, @NonNull RelativeLayout rlTopLayout,
      @NonNull TextView tvCountNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.bottomLayout = bottomLayout;
    this.coverImage = coverImage;
    this.ivCountReset = ivCountReset;
    this.llSave = llSave;
    this.rlRootLayout = rlRootLayout;
    this.rlTopLayout = rlTopLayout;
    this.tvCountNum = tvCountNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so the inflater returns the layout root rather than
    // the parent, and it is attached by hand afterwards. A non-null parent still supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_count_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountDetailBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, so the error can name it.
    int id;
    // id is set before each lookup, so a break names the first missing view in this order. For
    // example, if coverImage and tv_title are both absent, only coverImage is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.coverImage;
      CoverImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_count_reset;
      ImageView ivCountReset = ViewBindings.findChildViewById(rootView, id);
      if (ivCountReset == null) {
        break missingId;
      }

      id = R.id.ll_save;
      ShadowLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      // The root is taken by cast with no lookup, because the child search looks only below
      // rootView.
      LinearLayout rlRootLayout = (LinearLayout) rootView;

      id = R.id.rl_top_layout;
      RelativeLayout rlTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTopLayout == null) {
        break missingId;
      }

      id = R.id.tv_count_num;
      TextView tvCountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCountDetailBinding((LinearLayout) rootView, back, bottomLayout, coverImage,
          ivCountReset, llSave, rlRootLayout, rlTopLayout, tvCountNum, tvTitle);
    }
    // This is reached only by a break. getResourceName turns the int id into its package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
