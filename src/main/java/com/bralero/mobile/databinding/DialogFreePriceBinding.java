/*
 * Gives typed access to the five views of the dialog_free_price layout, whose root is a
 * ConstraintLayout. inflate creates the view tree and hands the root to bind. bind resolves each
 * required child in order and either returns a binding holding all of them or throws for the first
 * one it cannot find. The fields are final, so any view swapped out later in the hierarchy is not
 * reflected here.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;

public final class DialogFreePriceBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root that is not a ConstraintLayout throws
   * ClassCastException when the binding is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CustomTextView ctContinue;

  @NonNull
  public final TextView ctVipPrice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBg;

  private DialogFreePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull CustomTextView ctContinue,
      @NonNull TextView ctVipPrice, @NonNull ImageView ivClose, @NonNull ImageView ivTopBg) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ctContinue = ctContinue;
    this.ctVipPrice = ctVipPrice;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root itself; when attachToParent is
    // true the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_free_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreePriceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves it at the missing view's id for the error
    // message.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ct_continue;
      CustomTextView ctContinue = ViewBindings.findChildViewById(rootView, id);
      if (ctContinue == null) {
        break missingId;
      }

      id = R.id.ct_vip_price;
      // ctVipPrice is typed as a plain TextView while ctContinue is a CustomTextView; a view of an
      // incompatible class under either id throws ClassCastException at the assignment.
      TextView ctVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (ctVipPrice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      return new DialogFreePriceBinding((ConstraintLayout) rootView, contentLayout, ctContinue,
          ctVipPrice, ivClose, ivTopBg);
    }
    // Resource name of the first missing id, e.g. the ct_close lookup failing after the first
    // three succeed reports iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
