/*
 * Holds typed references to the views of the activity_camera layout, whose root is a FrameLayout.
 * Either inflate variant inflates the layout without attaching it, optionally adds the root to a
 * parent, then passes that root to bind. bind looks up each required child by id in a fixed order.
 * It then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id that was not found. All fields are final and set once,
 * so an instance never changes after bind returns it.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;
import com.common.scanner.view.CameraChildTypeRycView;
import com.common.scanner.view.CameraViewGesture;
import com.common.scanner.view.CameraWheelRycView;
import com.common.scanner.view.CertificateCameraTipsView;
import com.lihang.ShadowLayout;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout; unlike the other fields it is not found by id,
   * and getRoot exposes it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is filled by the matching lookup in bind. It is non-null whenever an
   * instance exists, since bind throws before construction if any lookup fails.
   */
  @NonNull
  public final CameraViewGesture cameraView;

  @NonNull
  public final CertificateCameraTipsView certificateCameraView;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final CustomTextView ctCountBt;

  @NonNull
  public final CustomTextView ctOpenCamera;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLamp;

  @NonNull
  public final ImageView ivMultiBack;

  @NonNull
  public final ImageView ivMultiImg;

  @NonNull
  public final ImageView ivMultipleAnimation;

  /**
   * Declared as TextView, and bind looks it up as TextView too; the field type and the lookup type
   * must change together.
   */
  @NonNull
  public final TextView ivPicture;

  @NonNull
  public final LinearLayout llMultiLayout;

  @NonNull
  public final LinearLayout llOpenCameraPermission;

  @NonNull
  public final LinearLayout llOtherLayout;

  @NonNull
  public final LottieAnimationView lottieAnim;

  /**
   * A second Lottie view, bound from the separate id lottieView rather than lottie_anim.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final CameraChildTypeRycView mCameraChildTypeRycView;

  @NonNull
  public final CameraWheelRycView mWheelRecyclerView;

  @NonNull
  public final ShadowLayout slBottomLayout;

  @NonNull
  public final TextView tvCameraCrop;

  @NonNull
  public final TextView tvCameraTips;

  @NonNull
  public final TextView tvMultiNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way in; it stores the views as given and checks nothing
   * itself.
   */
  private ActivityCameraBinding(@NonNull FrameLayout rootView, @NonNull CameraViewGesture cameraView,
      @NonNull CertificateCameraTipsView certificateCameraView, @NonNull LinearLayout countLayout,
      @NonNull CustomTextView ctCountBt, @NonNull CustomTextView ctOpenCamera,
      @NonNull ImageView ivCamera, @NonNull ImageView ivClose, @NonNull ImageView ivCrop,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLamp, @NonNull ImageView ivMultiBack,
      @NonNull ImageView ivMultiImg, @NonNull ImageView ivMultipleAnimation,
      @NonNull TextView ivPicture, @NonNull LinearLayout llMultiLayout,
      @NonNull LinearLayout llOpenCameraPermission, @NonNull LinearLayout llOtherLayout,
      @NonNull LottieAnimationView lottieAnim, @NonNull LottieAnimationView lottieView,
      @NonNull CameraChildTypeRycView mCameraChildTypeRycView,
      @NonNull CameraWheelRycView mWheelRecyclerView, @NonNull ShadowLayout slBottomLayout,
      @NonNull TextView tvCameraCrop, @NonNull TextView tvCameraTips, @NonNull TextView tvMultiNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.certificateCameraView = certificateCameraView;
    this.countLayout = countLayout;
    this.ctCountBt = ctCountBt;
    this.ctOpenCamera = ctOpenCamera;
    this.ivCamera = ivCamera;
    this.ivClose = ivClose;
    this.ivCrop = ivCrop;
    this.ivIcon = ivIcon;
    this.ivLamp = ivLamp;
    this.ivMultiBack = ivMultiBack;
    this.ivMultiImg = ivMultiImg;
    this.ivMultipleAnimation = ivMultipleAnimation;
    this.ivPicture = ivPicture;
    this.llMultiLayout = llMultiLayout;
    this.llOpenCameraPermission = llOpenCameraPermission;
    this.llOtherLayout = llOtherLayout;
    this.lottieAnim = lottieAnim;
    this.lottieView = lottieView;
    this.mCameraChildTypeRycView = mCameraChildTypeRycView;
    this.mWheelRecyclerView = mWheelRecyclerView;
    this.slBottomLayout = slBottomLayout;
    this.tvCameraCrop = tvCameraCrop;
    this.tvCameraTips = tvCameraTips;
    this.tvMultiNum = tvMultiNum;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root view that bind received, as the ViewBinding contract requires; it is the
   * view to show for this layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root is detached. With no parent to build layout
   * params from, the XML root's layout attributes are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // Attaching is done by hand below; passing true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout. The cast happens only after every lookup succeeds, so a
   * wrong root type surfaces as a ClassCastException, not a missing-view error.
   */
  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding that lookup's id; the
    // return at the end is the only way to leave it normally.
    missingId: {
      id = R.id.camera_view;
      // findChildViewById searches the children of rootView and their descendants, returning null
      // when no view has the id.
      CameraViewGesture cameraView = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in declaration order, so the first missing one decides the message. With both
      // camera_view and tv_title absent, id stays at camera_view and the later lookups never run.
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.certificate_camera_view;
      CertificateCameraTipsView certificateCameraView = ViewBindings.findChildViewById(rootView, id);
      if (certificateCameraView == null) {
        break missingId;
      }

      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.ct_count_bt;
      CustomTextView ctCountBt = ViewBindings.findChildViewById(rootView, id);
      if (ctCountBt == null) {
        break missingId;
      }

      id = R.id.ct_open_camera;
      CustomTextView ctOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (ctOpenCamera == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_crop;
      ImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_lamp;
      ImageView ivLamp = ViewBindings.findChildViewById(rootView, id);
      if (ivLamp == null) {
        break missingId;
      }

      id = R.id.iv_multi_back;
      ImageView ivMultiBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiBack == null) {
        break missingId;
      }

      id = R.id.iv_multi_img;
      ImageView ivMultiImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiImg == null) {
        break missingId;
      }

      id = R.id.iv_multiple_animation;
      ImageView ivMultipleAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivMultipleAnimation == null) {
        break missingId;
      }

      // Found as TextView to match the ivPicture field.
      id = R.id.iv_picture;
      TextView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ll_multi_layout;
      LinearLayout llMultiLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMultiLayout == null) {
        break missingId;
      }

      id = R.id.ll_open_camera_permission;
      LinearLayout llOpenCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (llOpenCameraPermission == null) {
        break missingId;
      }

      id = R.id.ll_other_layout;
      LinearLayout llOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOtherLayout == null) {
        break missingId;
      }

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.mCameraChildTypeRycView;
      CameraChildTypeRycView mCameraChildTypeRycView = ViewBindings.findChildViewById(rootView, id);
      if (mCameraChildTypeRycView == null) {
        break missingId;
      }

      id = R.id.mWheelRecyclerView;
      CameraWheelRycView mWheelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mWheelRecyclerView == null) {
        break missingId;
      }

      id = R.id.sl_bottom_layout;
      ShadowLayout slBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (slBottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_camera_crop;
      TextView tvCameraCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraCrop == null) {
        break missingId;
      }

      id = R.id.tv_camera_tips;
      TextView tvCameraTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTips == null) {
        break missingId;
      }

      id = R.id.tv_multi_num;
      TextView tvMultiNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; since many share a type, swapping two
      // ImageViews or TextViews here would compile and bind the wrong views.
      return new ActivityCameraBinding((FrameLayout) rootView, cameraView, certificateCameraView,
          countLayout, ctCountBt, ctOpenCamera, ivCamera, ivClose, ivCrop, ivIcon, ivLamp,
          ivMultiBack, ivMultiImg, ivMultipleAnimation, ivPicture, llMultiLayout,
          llOpenCameraPermission, llOtherLayout, lottieAnim, lottieView, mCameraChildTypeRycView,
          mWheelRecyclerView, slBottomLayout, tvCameraCrop, tvCameraTips, tvMultiNum, tvTitle);
    }
    // Reached only via a break, so id is the failed lookup; getResourceName gives the full name in
    // the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
