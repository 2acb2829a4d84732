/*
 * Gives typed access to the three controls of the dialog_add_water_mark layout: a text field and
 * two CustomTextView controls under a LinearLayout root. Both inflate overloads end in bind. bind
 * finds each child by ID and either builds the binding or throws, naming the first missing ID.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.common.scanner.R;

public final class DialogAddWaterMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFileName;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirm;

  private DialogAddWaterMarkBinding(@NonNull LinearLayout rootView, @NonNull EditText etFileName,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvConfirm) {
    this.rootView = rootView;
    this.etFileName = etFileName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params. Attaching is left to the
    // next step, so the inflated root, not the parent, is what goes to bind.
    View root = inflater.inflate(R.layout.dialog_add_water_mark, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddWaterMarkBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.et_file_name;
      EditText etFileName = ViewBindings.findChildViewById(rootView, id);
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

      return new DialogAddWaterMarkBinding((LinearLayout) rootView, etFileName, tvCancel,
          tvConfirm);
    }
    // Only a break reaches this point, so id holds the first ID in lookup order that was not
    // found. For example, with et_file_name present and tv_cancel absent, the message names
    // tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
