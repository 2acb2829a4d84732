/*
 * Binds a layout whose root is a ShadowLayout and whose required children are an
 * ImportImgBottomRycView, a CheckBox and two TextViews. inflate builds the tree and calls bind.
 * bind finds the four ids in order and builds the binding only when all are found. The first
 * missing one is named in a thrown NullPointerException. getRoot returns the ShadowLayout type
 * rather than a RelativeLayout.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.scanner.R;
import com.common.scanner.view.imageSlected.ImportImgBottomRycView;
import com.lihang.ShadowLayout;

@SuppressWarnings("deprecation")
public final class SelpicLayoutImportBottomBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout, so the inflated root must be one, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImportImgBottomRycView bottomRcyView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvImportBtn;

  @NonNull
  public final TextView tvNum;

  private SelpicLayoutImportBottomBinding(@NonNull ShadowLayout rootView,
      @NonNull ImportImgBottomRycView bottomRcyView, @NonNull CheckBox checkbox,
      @NonNull TextView tvImportBtn, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.bottomRcyView = bottomRcyView;
    this.checkbox = checkbox;
    this.tvImportBtn = tvImportBtn;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelpicLayoutImportBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelpicLayoutImportBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, the root is added to parent by hand below,
    // so parent must not be null then.
    View root = inflater.inflate(R.layout.selpic_layout_import_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelpicLayoutImportBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is bottom_rcyView, checkbox, tv_import_btn, tv_num. If two are missing, the
    // earlier one is reported.
    missingId: {
      id = R.id.bottom_rcyView;
      ImportImgBottomRycView bottomRcyView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRcyView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tv_import_btn;
      TextView tvImportBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvImportBtn == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only with all four children present.
      return new SelpicLayoutImportBottomBinding((ShadowLayout) rootView, bottomRcyView, checkbox,
          tvImportBtn, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
