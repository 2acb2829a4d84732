/*
 * Holds typed references to the dialog_edit_file_name layout's views: a ClearEditText field, two
 * CustomTextView controls, a TextView and an AppCompatTextView, all under a LinearLayout root.
 * inflate produces the tree, and bind resolves the five children by ID. bind returns a binding
 * only when all five are present.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.ClearEditText;
import com.bralero.common.scan.view.CustomTextView;
import com.common.scanner.R;

public final class DialogEditFileNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etFileName;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final TextView tvTextTips;

  /**
   * Typed as AppCompatTextView, so the layout's tv_title must be that class or a subclass; the
   * assignment in bind enforces this.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogEditFileNameBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etFileName, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvConfirm, @NonNull TextView tvTextTips,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etFileName = etFileName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTextTips = tvTextTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditFileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditFileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root. Passing parent still
    // lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_edit_file_name, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditFileNameBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.et_file_name;
      // Declared as ClearEditText here, so an ordinary EditText with this ID would fail the cast
      // rather than be treated as missing.
      ClearEditText etFileName = ViewBindings.findChildViewById(rootView, id);
      if (etFileName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_text_tips;
      TextView tvTextTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogEditFileNameBinding((LinearLayout) rootView, etFileName, tvCancel, tvConfirm,
          tvTextTips, tvTitle);
    }
    // Only a break reaches this point, so id names the first absent view. For example, with the
    // first four views present and tv_title absent, the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
