/*
 * Binds the activity_count layout, rooted at a FrameLayout, following the same path. inflate
 * inflates detached and optionally adds the root to a parent. bind resolves each child by id in a
 * fixed order and throws a NullPointerException that names the first missing id. The top_layout
 * entry is wrapped in a nested CommonToolbarBinding, and the crop view comes from the smartcropper
 * library's CropImageView.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.SwitchContentLayout;
import com.bralero.mobile.R;
import com.common.scanner.databinding.CommonToolbarBinding;
import com.lihang.ShadowLayout;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ActivityCountBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CropImageView ivCropView;

  @NonNull
  public final ImageView ivPhotoCountTips;

  /**
   * Typed ShadowLayout here, while ActivityCertificateBinding binds the same R.id.ll_container as
   * a LinearLayout; the type each binding gets depends only on the layout it searches.
   */
  @NonNull
  public final ShadowLayout llContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SwitchContentLayout switchLayout;

  /**
   * A nested toolbar binding built from the view at top_layout, not a view itself.
   */
  @NonNull
  public final CommonToolbarBinding topLayout;

  @NonNull
  public final AppCompatTextView tvAllCrop;

  @NonNull
  public final AppCompatTextView tvBrush;

  @NonNull
  public final AppCompatTextView tvRotate;

  /**
   * Private; bind supplies every argument after all ten lookups have succeeded.
   */
  private ActivityCountBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull CropImageView ivCropView, @NonNull ImageView ivPhotoCountTips,
      @NonNull ShadowLayout llContainer, @NonNull LinearLayout llContent,
      @NonNull SwitchContentLayout switchLayout, @NonNull CommonToolbarBinding topLayout,
      @NonNull AppCompatTextView tvAllCrop, @NonNull AppCompatTextView tvBrush,
      @NonNull AppCompatTextView tvRotate) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.ivCropView = ivCropView;
    this.ivPhotoCountTips = ivPhotoCountTips;
    this.llContainer = llContainer;
    this.llContent = llContent;
    this.switchLayout = switchLayout;
    this.topLayout = topLayout;
    this.tvAllCrop = tvAllCrop;
    this.tvBrush = tvBrush;
    this.tvRotate = tvRotate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; a wrong type fails at the cast only after every lookup has
   * passed.
   */
  @NonNull
  public static ActivityCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_crop_view;
      CropImageView ivCropView = ViewBindings.findChildViewById(rootView, id);
      if (ivCropView == null) {
        break missingId;
      }

      id = R.id.iv_photo_count_tips;
      ImageView ivPhotoCountTips = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoCountTips == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ShadowLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      SwitchContentLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Looked up as a plain View, then handed to CommonToolbarBinding.bind as that binding's
      // root.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Built before tv_all_crop, tv_brush and tv_rotate are checked, so it exists even when one
      // of them is missing.
      CommonToolbarBinding binding_topLayout = CommonToolbarBinding.bind(topLayout);

      id = R.id.tv_all_crop;
      AppCompatTextView tvAllCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCrop == null) {
        break missingId;
      }

      id = R.id.tv_brush;
      AppCompatTextView tvBrush = ViewBindings.findChildViewById(rootView, id);
      if (tvBrush == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      AppCompatTextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      // Argument order must match the constructor; tvAllCrop, tvBrush and tvRotate share a type,
      // so a swap would compile and bind the wrong view.
      return new ActivityCountBinding((FrameLayout) rootView, bottomLayout, ivCropView,
          ivPhotoCountTips, llContainer, llContent, switchLayout, binding_topLayout, tvAllCrop,
          tvBrush, tvRotate);
    }
    // id still holds the failed lookup; getResourceName turns it into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
