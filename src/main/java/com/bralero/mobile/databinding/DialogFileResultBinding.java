/*
 * Binds the dialog_file_result layout. Its ShadowLayout root is exposed both through getRoot and
 * as rootLayout. The root holds a close icon, a move action, a list, a watermark row, a file-name
 * label and five AppCompatTextView actions for exporting and saving. The inflate overloads create
 * the tree and call bind, which resolves ten descendant ids in a fixed order and casts the root
 * instead of searching for it. Binding succeeds only if every id is found; otherwise the first
 * missing one is named in a NullPointerException.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

public final class DialogFileResultBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final CustomTextView ctMove;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RelativeLayout rlAddWatermarkLayout;

  /**
   * Points at the same view as rootView; bind reuses the cast root for both.
   */
  @NonNull
  public final ShadowLayout rootLayout;

  /**
   * The five action fields use AppCompatTextView while tvFileName is a plain TextView; each lookup
   * assigns to the declared type, so the layout's classes must be that type or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvExportImage;

  @NonNull
  public final AppCompatTextView tvExportPdf;

  @NonNull
  public final AppCompatTextView tvExportWord;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final AppCompatTextView tvSaveImage;

  @NonNull
  public final AppCompatTextView tvSaveLongImage;

  private DialogFileResultBinding(@NonNull ShadowLayout rootView,
      @NonNull CustomTextView ctMove, @NonNull ImageView ivClose,
      @NonNull RecyclerView mRecyclerView, @NonNull RelativeLayout rlAddWatermarkLayout,
      @NonNull ShadowLayout rootLayout, @NonNull AppCompatTextView tvExportImage,
      @NonNull AppCompatTextView tvExportPdf, @NonNull AppCompatTextView tvExportWord,
      @NonNull TextView tvFileName, @NonNull AppCompatTextView tvSaveImage,
      @NonNull AppCompatTextView tvSaveLongImage) {
    this.rootView = rootView;
    this.ctMove = ctMove;
    this.ivClose = ivClose;
    this.mRecyclerView = mRecyclerView;
    this.rlAddWatermarkLayout = rlAddWatermarkLayout;
    this.rootLayout = rootLayout;
    this.tvExportImage = tvExportImage;
    this.tvExportPdf = tvExportPdf;
    this.tvExportWord = tvExportWord;
    this.tvFileName = tvFileName;
    this.tvSaveImage = tvSaveImage;
    this.tvSaveLongImage = tvSaveLongImage;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root takes layout params from a non-null parent, and attaching
    // happens only on request.
    View root = inflater.inflate(R.layout.dialog_file_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileResultBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Ten lookups run in field order, with the root cast placed between rl_add_watermark_layout
    // and tv_export_image.
    missingId: {
      id = R.id.ct_move;
      CustomTextView ctMove = ViewBindings.findChildViewById(rootView, id);
      if (ctMove == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_add_watermark_layout;
      RelativeLayout rlAddWatermarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAddWatermarkLayout == null) {
        break missingId;
      }

      // Reached only after the first four lookups succeed; a root that is not a ShadowLayout
      // throws ClassCastException here, before the remaining six ids are checked.
      ShadowLayout rootLayout = (ShadowLayout) rootView;

      id = R.id.tv_export_image;
      AppCompatTextView tvExportImage = ViewBindings.findChildViewById(rootView, id);
      if (tvExportImage == null) {
        break missingId;
      }

      id = R.id.tv_export_pdf;
      AppCompatTextView tvExportPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvExportPdf == null) {
        break missingId;
      }

      id = R.id.tv_export_word;
      AppCompatTextView tvExportWord = ViewBindings.findChildViewById(rootView, id);
      if (tvExportWord == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_save_image;
      AppCompatTextView tvSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.tv_save_long_image;
      AppCompatTextView tvSaveLongImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLongImage == null) {
        break missingId;
      }

      // rootLayout is passed twice, as the root and as the rootLayout field, following the private
      // constructor's parameter order.
      return new DialogFileResultBinding(rootLayout, ctMove, ivClose, mRecyclerView,
          rlAddWatermarkLayout, rootLayout, tvExportImage, tvExportPdf, tvExportWord, tvFileName,
          tvSaveImage, tvSaveLongImage);
    }
    // Only the first failing id is named; for example, if both tv_export_pdf and tv_save_image are
    // missing, the message names tv_export_pdf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
