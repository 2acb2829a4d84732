/*
 * Wraps the certificate_camera_tips layout, whose root is a ShadowLayout holding one required
 * CustomTextView, ctBt. Callers either inflate the layout here or pass an existing root to bind.
 * bind finds the child, casts the root and returns an object holding both, so a missing child
 * fails at bind time rather than at first use.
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

public final class CertificateCameraTipsBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final CustomTextView ctBt;

  private CertificateCameraTipsBinding(@NonNull ShadowLayout rootView,
      @NonNull CustomTextView ctBt) {
    this.rootView = rootView;
    this.ctBt = ctBt;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateCameraTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateCameraTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters.
    // Attaching is then done by hand, so attachToParent true requires a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.certificate_camera_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateCameraTipsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ct_bt;
      CustomTextView ctBt = ViewBindings.findChildViewById(rootView, id);
      if (ctBt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ShadowLayout; any other root type throws
      // ClassCastException here.
      return new CertificateCameraTipsBinding((ShadowLayout) rootView, ctBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
