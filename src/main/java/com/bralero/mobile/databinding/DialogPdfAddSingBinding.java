/*
 * Binds the dialog_pdf_add_sing layout: a LinearLayout root with three TextViews. inflate builds
 * the tree and delegates to bind, which resolves the three views in declared order. If any one is
 * absent, bind throws naming the first missing id. Otherwise it returns a binding whose final
 * fields point at those views.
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

import com.bralero.mobile.R;

public final class DialogPdfAddSingBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root that is not a LinearLayout throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddDrawSing;

  @NonNull
  public final TextView tvAddPictureSing;

  @NonNull
  public final TextView tvAddScanSing;

  private DialogPdfAddSingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddDrawSing,
      @NonNull TextView tvAddPictureSing, @NonNull TextView tvAddScanSing) {
    this.rootView = rootView;
    this.tvAddDrawSing = tvAddDrawSing;
    this.tvAddPictureSing = tvAddPictureSing;
    this.tvAddScanSing = tvAddScanSing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfAddSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfAddSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so bind gets the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pdf_add_sing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfAddSingBinding bind(@NonNull View rootView) {
    // Set before every lookup; e.g. if tv_add_draw_sing is found but tv_add_picture_sing is not,
    // the message names tv_add_picture_sing and tv_add_scan_sing is never searched.
    int id;
    missingId: {
      id = R.id.tv_add_draw_sing;
      // findChildViewById searches below rootView, and the result is cast to the local's declared
      // type.
      TextView tvAddDrawSing = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDrawSing == null) {
        break missingId;
      }

      id = R.id.tv_add_picture_sing;
      TextView tvAddPictureSing = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPictureSing == null) {
        break missingId;
      }

      id = R.id.tv_add_scan_sing;
      TextView tvAddScanSing = ViewBindings.findChildViewById(rootView, id);
      if (tvAddScanSing == null) {
        break missingId;
      }

      return new DialogPdfAddSingBinding((LinearLayout) rootView, tvAddDrawSing, tvAddPictureSing,
          tvAddScanSing);
    }
    // Reached only through a break, and id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
