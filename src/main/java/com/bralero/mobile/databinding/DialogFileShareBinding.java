/*
 * Holds direct references to the views of the dialog_file_share layout, so callers reach them
 * without repeated lookups. A binding comes either from inflate, which inflates the layout and
 * passes its root to bind, or from bind alone on a view that already holds that layout. bind looks
 * up eight required child views in a fixed order. It builds the instance only when every one is
 * found; otherwise it throws, naming the first absent id. All fields are final and set once in the
 * private constructor, so a binding keeps pointing at the same views for its whole life.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

public final class DialogFileShareBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to ShadowLayout, so a root
   * of another type fails with ClassCastException once all children are found.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final CustomTextView ctMove;

  @NonNull
  public final CustomTextView ctPageNum;

  @NonNull
  public final CustomTextView ctSelectAll;

  @NonNull
  public final ImageView ivAddWatermark;

  @NonNull
  public final ImageView ivZip;

  @NonNull
  public final RecyclerView mImgRecyclerView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ShadowLayout slWatermarkLayout;

  private DialogFileShareBinding(@NonNull ShadowLayout rootView, @NonNull CustomTextView ctMove,
      @NonNull CustomTextView ctPageNum, @NonNull CustomTextView ctSelectAll,
      @NonNull ImageView ivAddWatermark, @NonNull ImageView ivZip,
      @NonNull RecyclerView mImgRecyclerView, @NonNull RecyclerView mRecyclerView,
      @NonNull ShadowLayout slWatermarkLayout) {
    this.rootView = rootView;
    this.ctMove = ctMove;
    this.ctPageNum = ctPageNum;
    this.ctSelectAll = ctSelectAll;
    this.ivAddWatermark = ivAddWatermark;
    this.ivZip = ivZip;
    this.mImgRecyclerView = mImgRecyclerView;
    this.mRecyclerView = mRecyclerView;
    this.slWatermarkLayout = slWatermarkLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached and the layout_ attributes on the root
   * element get no parent to apply to.
   */
  @NonNull
  public static DialogFileShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and adds the root by hand below, so the view handed to bind is the
    // layout's own root rather than the parent; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_file_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileShareBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view not found; e.g.
    // if ct_move and ct_page_num exist but ct_select_all does not, the message names ct_select_all
    // and the remaining five ids are never checked.
    int id;
    missingId: {
      id = R.id.ct_move;
      // findChildViewById searches below rootView, and the declared type of each local is the cast
      // applied to what it finds.
      CustomTextView ctMove = ViewBindings.findChildViewById(rootView, id);
      if (ctMove == null) {
        break missingId;
      }

      id = R.id.ct_page_num;
      CustomTextView ctPageNum = ViewBindings.findChildViewById(rootView, id);
      if (ctPageNum == null) {
        break missingId;
      }

      id = R.id.ct_select_all;
      CustomTextView ctSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ctSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_add_watermark;
      ImageView ivAddWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWatermark == null) {
        break missingId;
      }

      id = R.id.iv_zip;
      ImageView ivZip = ViewBindings.findChildViewById(rootView, id);
      if (ivZip == null) {
        break missingId;
      }

      id = R.id.mImgRecyclerView;
      RecyclerView mImgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mImgRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.sl_watermark_layout;
      ShadowLayout slWatermarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (slWatermarkLayout == null) {
        break missingId;
      }

      return new DialogFileShareBinding((ShadowLayout) rootView, ctMove, ctPageNum, ctSelectAll,
          ivAddWatermark, ivZip, mImgRecyclerView, mRecyclerView, slWatermarkLayout);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
