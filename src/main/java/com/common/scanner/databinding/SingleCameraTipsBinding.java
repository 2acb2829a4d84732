/*
 * Binds a layout with a ShadowLayout root and one required CustomTextView, exposed as ctBt.
 * inflate builds the tree and calls bind, which throws a NullPointerException naming ct_bt if that
 * view is absent.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.common.scanner.R;
import com.lihang.ShadowLayout;

@SuppressWarnings("deprecation")
public final class SingleCameraTipsBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final CustomTextView ctBt;

  /**
   * Called only from bind, once ctBt has been found.
   */
  private SingleCameraTipsBinding(@NonNull ShadowLayout rootView, @NonNull CustomTextView ctBt) {
    this.rootView = rootView;
    this.ctBt = ctBt;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleCameraTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleCameraTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching, when asked, is done on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.single_camera_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleCameraTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ct_bt;
      CustomTextView ctBt = ViewBindings.findChildViewById(rootView, id);
      if (ctBt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ShadowLayout.
      return new SingleCameraTipsBinding((ShadowLayout) rootView, ctBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
