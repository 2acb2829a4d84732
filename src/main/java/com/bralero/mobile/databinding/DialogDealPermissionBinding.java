/*
 * Binds the dialog_deal_permission layout, whose ShadowLayout root holds two action views of the
 * project's CustomTextView type and two plain TextViews. bind resolves the four ids in order and
 * throws a NullPointerException naming the first one absent; the inflate overloads only create the
 * tree and hand it to bind.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

public final class DialogDealPermissionBinding implements ViewBinding {
  /**
   * Root of the dialog layout, returned by getRoot typed as ShadowLayout.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final CustomTextView ctAllow;

  /**
   * Declared as CustomTextView despite the tv prefix; bind assigns the found view to that type, so
   * the layout must use that class or a subclass.
   */
  @NonNull
  public final CustomTextView tvNotNow;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private DialogDealPermissionBinding(@NonNull ShadowLayout rootView,
      @NonNull CustomTextView ctAllow, @NonNull CustomTextView tvNotNow, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctAllow = ctAllow;
    this.tvNotNow = tvNotNow;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDealPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDealPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation; a non-null parent only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.dialog_deal_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDealPermissionBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Four lookups; any null breaks to the throw, with id naming that view.
    missingId: {
      id = R.id.ct_allow;
      CustomTextView ctAllow = ViewBindings.findChildViewById(rootView, id);
      if (ctAllow == null) {
        break missingId;
      }

      id = R.id.tv_not_now;
      CustomTextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass, so a missing child is reported before a
      // wrong root type could throw.
      return new DialogDealPermissionBinding((ShadowLayout) rootView, ctAllow, tvNotNow, tvTips,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
