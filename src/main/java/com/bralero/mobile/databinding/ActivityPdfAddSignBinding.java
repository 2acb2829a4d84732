/*
 * Binds the views of the activity_pdf_add_sign layout: a PDF viewer, a sticker overlay, three text
 * tabs, a progress row, a finish button and an included toolbar. bind looks up each child by id in
 * order and builds the instance only when all of them are present. The toolbar is handled unlike
 * the other fields: the view found for it is passed to CommonToolbarBinding.bind, and topLayout
 * stores the resulting nested binding, not the view. A missing id ends in a NullPointerException
 * that carries the resource name.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.camera.pdf.StickerView;
import com.bralero.mobile.R;
import com.common.scanner.databinding.CommonToolbarBinding;
import com.github.barteksc.pdfviewer.PDFView;
import com.lihang.ShadowLayout;

/** A view binding for layout file {@code res/layout/activity_pdf_add_sign.xml}. */
public final class ActivityPdfAddSignBinding implements ViewBinding {
  /** The root view of this binding, as defined in the layout file. */
  @NonNull private final LinearLayout rootView;

  /** The progress layout. */
  @NonNull public final LinearLayout llProgress;

  /** The view displaying the PDF file. */
  @NonNull public final PDFView pdfView;

  /** The completion button. */
  @NonNull public final ShadowLayout slFinish;

  /** The sticker view. */
  @NonNull public final StickerView sticker;

  /** The toolbar binding. */
  @NonNull public final CommonToolbarBinding topLayout;

  /** The data signature tab. */
  @NonNull public final TextView tvDataSign;

  /** The scan signature tab. */
  @NonNull public final TextView tvScanSign;

  /** The write signature tab. */
  @NonNull public final TextView tvWriteSign;

  /**
   * Private; bind is the only caller, and topLayout arrives here already wrapped as a
   * CommonToolbarBinding.
   */
  private ActivityPdfAddSignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llProgress, @NonNull PDFView pdfView, @NonNull ShadowLayout slFinish,
      @NonNull StickerView sticker, @NonNull CommonToolbarBinding topLayout,
      @NonNull TextView tvDataSign, @NonNull TextView tvScanSign, @NonNull TextView tvWriteSign) {
    this.rootView = rootView;
    this.llProgress = llProgress;
    this.pdfView = pdfView;
    this.slFinish = slFinish;
    this.sticker = sticker;
    this.topLayout = topLayout;
    this.tvDataSign = tvDataSign;
    this.tvScanSign = tvScanSign;
    this.tvWriteSign = tvWriteSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfAddSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfAddSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is left to the next step, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_add_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPdfAddSignBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves it holding the id of the first view not
    // found; later views are not checked.
    missingId: {
      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.sl_finish;
      ShadowLayout slFinish = ViewBindings.findChildViewById(rootView, id);
      if (slFinish == null) {
        break missingId;
      }

      // The field type is the StickerView from com.bralero.camera.pdf. The layout tag must name
      // that class, or the assignment throws ClassCastException.
      id = R.id.sticker;
      StickerView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Looked up as a plain View rather than a typed widget, because only the binding built from
      // it is kept.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Runs right after the null check, so the included layout's views are reached through
      // topLayout's own fields rather than through fields of this class.
      CommonToolbarBinding binding_topLayout = CommonToolbarBinding.bind(topLayout);

      id = R.id.tv_data_sign;
      TextView tvDataSign = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSign == null) {
        break missingId;
      }

      id = R.id.tv_scan_sign;
      TextView tvScanSign = ViewBindings.findChildViewById(rootView, id);
      if (tvScanSign == null) {
        break missingId;
      }

      id = R.id.tv_write_sign;
      TextView tvWriteSign = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteSign == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found; a root of any other
      // class throws ClassCastException here.
      return new ActivityPdfAddSignBinding((LinearLayout) rootView, llProgress, pdfView, slFinish,
          sticker, binding_topLayout, tvDataSign, tvScanSign, tvWriteSign);
    }
    // Resolves the int id to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
