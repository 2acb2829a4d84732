/*
 * Exposes the views of the dialog_export_file layout as final typed fields. These are a
 * LinearLayout, two RadioButtons, a RadioGroup, two recycler views, a ShadowLayout and five
 * AppCompatTextViews, all under a LinearLayout root. Callers either inflate the layout, which ends
 * in bind, or call bind on a root they already have. bind looks up the twelve IDs in a fixed order
 * and returns only when every one is found. The first absent ID is named in a
 * NullPointerException.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.scanner.R;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.widget.VerticalRecyclerView;

public final class DialogExportFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llExportTips;

  @NonNull
  public final RadioButton rbExportAllPage;

  @NonNull
  public final RadioButton rbExportCurrentPage;

  /**
   * A VerticalRecyclerView, separate from rvImage below, which is typed as a plain RecyclerView;
   * the two are found under different IDs.
   */
  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgExport;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvImageCount;

  /**
   * Its type is ShadowLayout, not a text view. bind finds it under R.id.tv_share_more, and the
   * cast fails if the layout uses another class.
   */
  @NonNull
  public final ShadowLayout tvShareMore;

  @NonNull
  public final AppCompatTextView tvShareQq;

  @NonNull
  public final AppCompatTextView tvShareWx;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogExportFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llExportTips, @NonNull RadioButton rbExportAllPage,
      @NonNull RadioButton rbExportCurrentPage, @NonNull VerticalRecyclerView recyclerView,
      @NonNull RadioGroup rgExport, @NonNull RecyclerView rvImage,
      @NonNull AppCompatTextView tvFileName, @NonNull AppCompatTextView tvImageCount,
      @NonNull ShadowLayout tvShareMore, @NonNull AppCompatTextView tvShareQq,
      @NonNull AppCompatTextView tvShareWx, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llExportTips = llExportTips;
    this.rbExportAllPage = rbExportAllPage;
    this.rbExportCurrentPage = rbExportCurrentPage;
    this.recyclerView = recyclerView;
    this.rgExport = rgExport;
    this.rvImage = rvImage;
    this.tvFileName = tvFileName;
    this.tvImageCount = tvImageCount;
    this.tvShareMore = tvShareMore;
    this.tvShareQq = tvShareQq;
    this.tvShareWx = tvShareWx;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the inflated root rather than parent. Here
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_export_file, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportFileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.ll_export_tips;
      // The lookup type comes from the variable, since findChildViewById is generic. A view with
      // this ID but of another class throws ClassCastException here instead of taking the
      // missing-ID path.
      LinearLayout llExportTips = ViewBindings.findChildViewById(rootView, id);
      if (llExportTips == null) {
        break missingId;
      }

      id = R.id.rb_export_all_page;
      RadioButton rbExportAllPage = ViewBindings.findChildViewById(rootView, id);
      if (rbExportAllPage == null) {
        break missingId;
      }

      id = R.id.rb_export_current_page;
      RadioButton rbExportCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (rbExportCurrentPage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      VerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_export;
      RadioGroup rgExport = ViewBindings.findChildViewById(rootView, id);
      if (rgExport == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      AppCompatTextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tv_share_more;
      ShadowLayout tvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMore == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      AppCompatTextView tvShareQq = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQq == null) {
        break missingId;
      }

      id = R.id.tv_share_wx;
      AppCompatTextView tvShareWx = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWx == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Five are AppCompatTextViews, so
      // swapping two of them would still compile and bind the wrong views.
      return new DialogExportFileBinding((LinearLayout) rootView, llExportTips, rbExportAllPage,
          rbExportCurrentPage, recyclerView, rgExport, rvImage, tvFileName, tvImageCount,
          tvShareMore, tvShareQq, tvShareWx, tvTitle);
    }
    // id is the last value assigned before the break. For example, if only tv_share_qq is absent,
    // the message names tv_share_qq, since every earlier lookup succeeded and the later ones never
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
