/*
 * Binds the views of the activity_pdf_sign layout to typed fields: an image, a sticker view, two
 * frame containers, a recycler list, a title, back and right-side controls, an add-sign text and a
 * finish button. inflate creates the tree and passes it to bind. bind looks up ten children by id,
 * in order, and calls the private constructor only if none is null; otherwise it throws a
 * NullPointerException naming the first missing id. The sticker here is
 * com.common.scanner.view.StickerView, not the class with the same simple name that
 * ActivityPdfAddSignBinding uses, so the two sticker fields are different types.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;
import com.common.scanner.view.StickerView;
import com.lihang.ShadowLayout;

/** A view binding for layout file {@code res/layout/activity_pdf_sign.xml}. */
public final class ActivityPdfSignBinding implements ViewBinding {
  /** The root view of this binding, as defined in the layout file. */
  @NonNull private final LinearLayout rootView;

  /** The frame layout for saving. */
  @NonNull public final FrameLayout flSaveLayout;

  /** The back button. */
  @NonNull public final ImageView ivBack;

  /** The image to be signed. */
  @NonNull public final ImageView ivImage;

  /** The recycler view. */
  @NonNull public final RecyclerView mRecyclerView;

  /** The frame layout for the sticker. */
  @NonNull public final FrameLayout rlStickerLayout;

  /** The completion button. */
  @NonNull public final ShadowLayout slFinish;

  /** The sticker view. */
  @NonNull public final StickerView sticker;

  /** The title. */
  @NonNull public final TextView title;

  /** The text view of adding signature. */
  @NonNull public final AppCompatTextView tvAddSign;

  /** The right-side text view. */
  @NonNull public final TextView tvRight;

  /**
   * Private; bind supplies every argument after checking each for null.
   */
  private ActivityPdfSignBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSaveLayout, @NonNull ImageView ivBack, @NonNull ImageView ivImage,
      @NonNull RecyclerView mRecyclerView, @NonNull FrameLayout rlStickerLayout,
      @NonNull ShadowLayout slFinish, @NonNull StickerView sticker, @NonNull TextView title,
      @NonNull AppCompatTextView tvAddSign, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.flSaveLayout = flSaveLayout;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.mRecyclerView = mRecyclerView;
    this.rlStickerLayout = rlStickerLayout;
    this.slFinish = slFinish;
    this.sticker = sticker;
    this.title = title;
    this.tvAddSign = tvAddSign;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached; the caller
    // adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches; the next lines do it, and they need a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPdfSignBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so a break leaves it naming the first view not found,
    // and no later view is checked.
    missingId: {
      id = R.id.fl_save_layout;
      FrameLayout flSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (flSaveLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      // R.id values are shared across the app, so this id name also appears in
      // ActivityGuideVipsBinding; the search is limited to this rootView, so each binding gets its
      // own view.
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_sticker_layout;
      FrameLayout rlStickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlStickerLayout == null) {
        break missingId;
      }

      id = R.id.sl_finish;
      ShadowLayout slFinish = ViewBindings.findChildViewById(rootView, id);
      if (slFinish == null) {
        break missingId;
      }

      id = R.id.sticker;
      // The assigned type is com.common.scanner.view.StickerView, so a layout that puts another
      // class under this id throws ClassCastException here.
      StickerView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add_sign;
      // Typed as AppCompatTextView rather than TextView, so the view under this id must be an
      // AppCompatTextView or a subclass of it.
      AppCompatTextView tvAddSign = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSign == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten children were found.
      return new ActivityPdfSignBinding((LinearLayout) rootView, flSaveLayout, ivBack, ivImage,
          mRecyclerView, rlStickerLayout, slFinish, sticker, title, tvAddSign, tvRight);
    }
    // Maps the int id to its package:id/name string, for example one ending in id/tv_right, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
