/*
 * Binds the dialog_count_camera_tips layout: a LinearLayout root holding a CustomTextView, an
 * ImageView, a Lottie animation view and two TextViews. inflate creates the view tree and hands
 * its root to bind. bind resolves the children by ID in a fixed order and throws on the first one
 * that is absent. The layout_3 field is not a child but the root itself.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralero.common.scan.view.CustomTextView;
import com.common.scanner.R;

public final class DialogCountCameraTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView ctCamera;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView: bind assigns the cast root to both, so getRoot() and layout_3 return
   * one view.
   */
  @NonNull
  public final LinearLayout layout_3;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private DialogCountCameraTipsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView ctCamera, @NonNull ImageView ivClose,
      @NonNull LinearLayout layout3, @NonNull LottieAnimationView lottieAnim,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctCamera = ctCamera;
    this.ivClose = ivClose;
    this.layout_3 = layout3;
    this.lottieAnim = lottieAnim;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountCameraTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountCameraTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so it returns the inflated root rather than parent. The
    // optional attach follows below.
    View root = inflater.inflate(R.layout.dialog_count_camera_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountCameraTipsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.ct_camera;
      CustomTextView ctCamera = ViewBindings.findChildViewById(rootView, id);
      if (ctCamera == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.iv_close and this step can never trigger
      // the missing-view exception. A root that is not a LinearLayout throws ClassCastException
      // here instead.
      LinearLayout layout3 = (LinearLayout) rootView;

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCountCameraTipsBinding((LinearLayout) rootView, ctCamera, ivClose, layout3,
          lottieAnim, tvText, tvTitle);
    }
    // getResourceName turns the stored numeric id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
