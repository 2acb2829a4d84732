/*
 * Binds the dialog_count_detail layout, whose LinearLayout root holds three EditText fields and
 * seven TextViews, to final fields so callers can read and fill the form without repeated
 * findViewById calls. The inflate overloads build the view tree and pass its root to bind. bind
 * checks the ten IDs one by one in declaration order and stops at the first that is absent.
 * Nothing is shared between instances, and each call to bind returns a new binding over whatever
 * views it is given.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.scanner.R;

public final class DialogCountDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyNameTitle;

  @NonNull
  public final TextView companyRemarkTitle;

  @NonNull
  public final TextView dialogClose;

  @NonNull
  public final EditText etCountCompanyName;

  @NonNull
  public final EditText etCountCompanyRemark;

  @NonNull
  public final EditText etLength;

  @NonNull
  public final TextView tvCompanyLength;

  @NonNull
  public final TextView tvCountLength;

  @NonNull
  public final TextView tvCountNum;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so a binding only comes from bind, which has already found every argument and made
   * sure none is null.
   */
  private DialogCountDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView companyNameTitle, @NonNull TextView companyRemarkTitle,
      @NonNull TextView dialogClose, @NonNull EditText etCountCompanyName,
      @NonNull EditText etCountCompanyRemark, @NonNull EditText etLength,
      @NonNull TextView tvCompanyLength, @NonNull TextView tvCountLength,
      @NonNull TextView tvCountNum, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.companyNameTitle = companyNameTitle;
    this.companyRemarkTitle = companyRemarkTitle;
    this.dialogClose = dialogClose;
    this.etCountCompanyName = etCountCompanyName;
    this.etCountCompanyRemark = etCountCompanyRemark;
    this.etLength = etLength;
    this.tvCompanyLength = tvCompanyLength;
    this.tvCountLength = tvCountLength;
    this.tvCountNum = tvCountNum;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the same as inflating with no parent and no attach. The root then
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_count_detail, parent, false);
    // Requires parent to be non-null when true, since it is dereferenced on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.company_name_title;
      // findChildViewById is generic, so a view with this ID that is not a TextView fails with
      // ClassCastException at the assignment rather than being reported as missing.
      TextView companyNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTitle == null) {
        break missingId;
      }

      id = R.id.company_remark_title;
      TextView companyRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyRemarkTitle == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      TextView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.et_count_company_name;
      EditText etCountCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCountCompanyName == null) {
        break missingId;
      }

      id = R.id.et_count_company_remark;
      EditText etCountCompanyRemark = ViewBindings.findChildViewById(rootView, id);
      if (etCountCompanyRemark == null) {
        break missingId;
      }

      id = R.id.et_length;
      // IDs are tried in a fixed order, so if both et_length and tv_sure are absent, only
      // et_length is reported.
      EditText etLength = ViewBindings.findChildViewById(rootView, id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.tv_company_length;
      TextView tvCompanyLength = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyLength == null) {
        break missingId;
      }

      id = R.id.tv_count_length;
      TextView tvCountLength = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLength == null) {
        break missingId;
      }

      id = R.id.tv_count_num;
      TextView tvCountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNum == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several are TextViews, so a
      // swap would still compile but wire the wrong views.
      return new DialogCountDetailBinding((LinearLayout) rootView, companyNameTitle,
          companyRemarkTitle, dialogClose, etCountCompanyName, etCountCompanyRemark, etLength,
          tvCompanyLength, tvCountLength, tvCountNum, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
