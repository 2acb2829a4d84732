/*
 * Binds one inflated screen layout to typed references so callers reach its views as fields
 * instead of making repeated lookups. There are eleven child views found by id, plus rlRootView,
 * which is the root itself. The two inflate methods build the view tree from the layout resource
 * and hand it to bind. bind looks up each required id under the root in a fixed order and passes
 * the results to the private constructor. If any id is absent, bind stops at the first gap and
 * throws a NullPointerException naming it, so an instance only exists with every field set.
 */
package com.common.scanner.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.bralero.common.scan.view.CustomTextView;
import com.common.scanner.R;
import com.common.scanner.view.imageSlected.ImportBottomView;
import com.common.scanner.view.imageSlected.ImportImageRycView;

@SuppressWarnings("deprecation")
public final class SelpicActivitySelectedImgBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. It is the same object as rlRootView, since bind
   * casts the passed root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addImageBtn;

  @NonNull
  public final ImportBottomView importBottomView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llTopLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImportImageRycView mRecyclerView;

  @NonNull
  public final RelativeLayout permissionLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot return
   * one object.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  @NonNull
  public final CustomTextView tvImport;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it
   * null.
   */
  private SelpicActivitySelectedImgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addImageBtn, @NonNull ImportBottomView importBottomView,
      @NonNull ImageView ivBack, @NonNull ImageView ivTitle, @NonNull LinearLayout llTopLayout,
      @NonNull LottieAnimationView lottieView, @NonNull ImportImageRycView mRecyclerView,
      @NonNull RelativeLayout permissionLayout, @NonNull RelativeLayout rlRootView,
      @NonNull RelativeLayout rlTitleLayout, @NonNull CustomTextView tvImport,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addImageBtn = addImageBtn;
    this.importBottomView = importBottomView;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.llTopLayout = llTopLayout;
    this.lottieView = lottieView;
    this.mRecyclerView = mRecyclerView;
    this.permissionLayout = permissionLayout;
    this.rlRootView = rlRootView;
    this.rlTitleLayout = rlTitleLayout;
    this.tvImport = tvImport;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the outermost view of the inflated tree, typed as RelativeLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static SelpicActivitySelectedImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the tree and binds it. When attachToParent is true, parent must be non-null because
   * the root is added to it directly.
   */
  @NonNull
  public static SelpicActivitySelectedImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use it for the root's layout params without
    // attaching, so attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.selpic_activity_selected_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks one of the required ids.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree. rootView must be a RelativeLayout, or the casts below
   * throw ClassCastException.
   */
  @NonNull
  public static SelpicActivitySelectedImgBinding bind(@NonNull View rootView) {
    // Holds the id most recently searched for. Each step assigns it before the lookup, so after a
    // break it names the view that was missing.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the throw below,
    // reporting only the first absent id in lookup order.
    missingId: {
      id = R.id.add_image_btn;
      TextView addImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (addImageBtn == null) {
        break missingId;
      }

      id = R.id.import_bottom_view;
      ImportBottomView importBottomView = ViewBindings.findChildViewById(rootView, id);
      if (importBottomView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      ImportImageRycView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      RelativeLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so no id check can fail at this step.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      id = R.id.rl_titleLayout;
      RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_import;
      CustomTextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new SelpicActivitySelectedImgBinding((RelativeLayout) rootView, addImageBtn,
          importBottomView, ivBack, ivTitle, llTopLayout, lottieView, mRecyclerView,
          permissionLayout, rlRootView, rlTitleLayout, tvImport, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/name, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
