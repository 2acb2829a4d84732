/*
 * Binds the draw sign layout: a SignatureView, a RecyclerView, and back, cancel, finish and title
 * views. Both inflate overloads lead into bind, which looks up each required view by id under the
 * root. bind stops at the first missing view and throws with its resource name; otherwise it hands
 * every view to the private constructor. Callers use the public final fields directly, and getRoot
 * returns the LinearLayout root.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;
import com.common.scanner.view.SignatureView;

public final class ActivityDrawSignBinding implements ViewBinding {
  /**
   * This field is private behind getRoot, the one method the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final TextView tvCancel;

  /**
   * The view with id tv_finish must be a CustomTextView or a subclass. Otherwise the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CustomTextView tvFinish;

  @NonNull
  public final TextView tvTitle;

  private ActivityDrawSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView mRecyclerView, @NonNull SignatureView signatureView,
      @NonNull TextView tvCancel, @NonNull CustomTextView tvFinish, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mRecyclerView = mRecyclerView;
    this.signatureView = signatureView;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always runs with attach false so it returns the layout root. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_draw_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawSignBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, so the error can name it.
    int id;
    // Every failed lookup shares one exit through the labeled block. After a break, id holds the
    // missing view's id and control falls to the throw below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.signatureView;
      SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      CustomTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found, and the root is cast to LinearLayout to match getRoot.
      return new ActivityDrawSignBinding((LinearLayout) rootView, ivBack, mRecyclerView,
          signatureView, tvCancel, tvFinish, tvTitle);
    }
    // For example, a missing signature view yields a message ending in id/signatureView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
