/*
 * Binds the dialog_detainment layout, a ShadowLayout root with two CustomTextView actions. inflate
 * creates the tree and calls bind, which requires both ids and otherwise throws a
 * NullPointerException naming the missing one.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

public final class DialogDetainmentBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Shares its field name and id with ActivityVipBinding's ctContinue but is a CustomTextView
   * here; each binding looks the id up only within its own root.
   */
  @NonNull
  public final CustomTextView ctContinue;

  @NonNull
  public final CustomTextView ctExit;

  private DialogDetainmentBinding(@NonNull ShadowLayout rootView,
      @NonNull CustomTextView ctContinue, @NonNull CustomTextView ctExit) {
    this.rootView = rootView;
    this.ctContinue = ctContinue;
    this.ctExit = ctExit;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetainmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_detainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetainmentBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // If ct_continue is missing, ct_exit is never looked up.
    missingId: {
      id = R.id.ct_continue;
      CustomTextView ctContinue = ViewBindings.findChildViewById(rootView, id);
      if (ctContinue == null) {
        break missingId;
      }

      id = R.id.ct_exit;
      CustomTextView ctExit = ViewBindings.findChildViewById(rootView, id);
      if (ctExit == null) {
        break missingId;
      }

      // Requires the root to be a ShadowLayout; otherwise the cast throws ClassCastException.
      return new DialogDetainmentBinding((ShadowLayout) rootView, ctContinue, ctExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
