/*
 * Binds the activity_certificate layout, whose root is a LinearLayout, with the same
 * inflate-then-bind flow. inflate never attaches during inflation, and bind looks up each child by
 * id in order, throwing a NullPointerException that names the first missing id. One entry,
 * top_layout, is an included layout, so instead of a view the binding keeps a nested
 * CommonToolbarBinding built from the view found there.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.RoundCornerImageView;
import com.bralero.mobile.R;
import com.common.scanner.databinding.CommonToolbarBinding;
import com.common.scanner.view.ImageFilterRycView;
import com.lihang.ShadowLayout;

public final class ActivityCertificateBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flRootLayout;

  @NonNull
  public final RoundCornerImageView image1;

  @NonNull
  public final RoundCornerImageView image2;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ImageFilterRycView mFileRecyclerView;

  @NonNull
  public final ShadowLayout slFinish;

  /**
   * A nested binding rather than a view; it wraps the view found at top_layout.
   */
  @NonNull
  public final CommonToolbarBinding topLayout;

  @NonNull
  public final AppCompatTextView tvAddWaterMark;

  @NonNull
  public final TextView tvTextOne;

  @NonNull
  public final TextView tvTextThree;

  @NonNull
  public final TextView tvTextTwo;

  /**
   * Only bind calls this, and only after every lookup, including the nested toolbar binding, has
   * produced a value.
   */
  private ActivityCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flRootLayout,
      @NonNull RoundCornerImageView image1, @NonNull RoundCornerImageView image2,
      @NonNull LinearLayout llContainer, @NonNull ImageFilterRycView mFileRecyclerView,
      @NonNull ShadowLayout slFinish, @NonNull CommonToolbarBinding topLayout,
      @NonNull AppCompatTextView tvAddWaterMark, @NonNull TextView tvTextOne,
      @NonNull TextView tvTextThree, @NonNull TextView tvTextTwo) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flRootLayout = flRootLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.llContainer = llContainer;
    this.mFileRecyclerView = mFileRecyclerView;
    this.slFinish = slFinish;
    this.topLayout = topLayout;
    this.tvAddWaterMark = tvAddWaterMark;
    this.tvTextOne = tvTextOne;
    this.tvTextThree = tvTextThree;
    this.tvTextTwo = tvTextTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching, when asked, is a separate addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast is applied only once all lookups have passed.
   */
  @NonNull
  public static ActivityCertificateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block is left by break on the first null lookup, with id naming that view.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_root_layout;
      FrameLayout flRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (flRootLayout == null) {
        break missingId;
      }

      id = R.id.image1;
      RoundCornerImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      RoundCornerImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.mFileRecyclerView;
      ImageFilterRycView mFileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mFileRecyclerView == null) {
        break missingId;
      }

      id = R.id.sl_finish;
      ShadowLayout slFinish = ViewBindings.findChildViewById(rootView, id);
      if (slFinish == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Found as a plain View because the field type is a binding; the nested bind below gets this
      // view as its root.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created even if a later
      // view such as tv_text_two turns out to be missing.
      CommonToolbarBinding binding_topLayout = CommonToolbarBinding.bind(topLayout);

      id = R.id.tv_add_water_mark;
      AppCompatTextView tvAddWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWaterMark == null) {
        break missingId;
      }

      id = R.id.tv_text_one;
      TextView tvTextOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTextOne == null) {
        break missingId;
      }

      id = R.id.tv_text_three;
      TextView tvTextThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTextThree == null) {
        break missingId;
      }

      id = R.id.tv_text_two;
      TextView tvTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTwo == null) {
        break missingId;
      }

      // binding_topLayout, not the raw view, is passed for topLayout, matching the constructor's
      // parameter type.
      return new ActivityCertificateBinding((LinearLayout) rootView, flContainer, flRootLayout,
          image1, image2, llContainer, mFileRecyclerView, slFinish, binding_topLayout,
          tvAddWaterMark, tvTextOne, tvTextThree, tvTextTwo);
    }
    // Turns the failed id into its resource name for the message, so a missing image2 is reported
    // by its id/image2 entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
