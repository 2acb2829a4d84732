/*
 * Holds typed references to the views of the item_foot_view layout, whose root is a
 * RelativeLayout. The inflate methods inflate the layout and pass its root to bind, which can also
 * take a root inflated elsewhere. bind requires only iv_image, and the root itself fills
 * rootLayout.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;

public final class ItemFootViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivImage;

  @NonNull
  public final RelativeLayout rootLayout;

  private ItemFootViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivImage,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootViewBinding bind(@NonNull View rootView) {
    // With one required child there is no labelled block. If iv_image is absent, the exception is
    // thrown directly with its resource name.
    int id = R.id.iv_image;
    TextView ivImage = ViewBindings.findChildViewById(rootView, id);
    if (ivImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootLayout and rootView are the same RelativeLayout. A root of another type throws
    // ClassCastException here.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    return new ItemFootViewBinding((RelativeLayout) rootView, ivImage, rootLayout);
  }
}
