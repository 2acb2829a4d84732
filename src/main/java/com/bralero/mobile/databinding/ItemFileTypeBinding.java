/*
 * Holds typed references to the views of the item_file_type layout under a FrameLayout root. The
 * inflate methods inflate the layout and pass its root to bind, which can also take a root
 * inflated elsewhere. bind resolves iv_hot, iv_item_type and tv_title in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;

public final class ItemFileTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivItemType;

  @NonNull
  public final TextView tvTitle;

  private ItemFileTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHot,
      @NonNull ImageView ivItemType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.ivItemType = ivItemType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the layout root. The attach
    // step is the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileTypeBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break carries the failing view's ID to the message.
    // For example, if iv_hot is absent, id stays R.id.iv_hot and no later lookups run.
    missingId: {
      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_item_type;
      ImageView ivItemType = ViewBindings.findChildViewById(rootView, id);
      if (ivItemType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException for any other type.
      return new ItemFileTypeBinding((FrameLayout) rootView, ivHot, ivItemType, tvTitle);
    }
    // Resolves the recorded ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
