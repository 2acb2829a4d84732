/*
 * Wraps the dialog_new_loading layout, a ShadowLayout root holding one LottieAnimationView.
 * inflate produces the view tree and passes its root to bind. bind returns a binding only when
 * lottieView is found under the root, and otherwise throws naming its id.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

public final class DialogNewLoadingBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ShadowLayout.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  private DialogNewLoadingBinding(@NonNull ShadowLayout rootView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; manual addView afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewLoadingBinding bind(@NonNull View rootView) {
    // Only lottieView is required, so the error path can name only that id.
    int id;
    missingId: {
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new DialogNewLoadingBinding((ShadowLayout) rootView, lottieView);
    }
    // Resource name of lottieView, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
