/*
 * Wraps the item_empty_sign layout, whose root is a ShadowLayout with no children that callers
 * need by ID. The inflate methods inflate the layout and pass the root to bind, which only checks
 * it and casts it.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

public final class ItemEmptySignBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  private ItemEmptySignBinding(@NonNull ShadowLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptySignBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only place where a null root is
    // reported. It throws with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShadowLayout throws ClassCastException.
    return new ItemEmptySignBinding((ShadowLayout) rootView);
  }
}
