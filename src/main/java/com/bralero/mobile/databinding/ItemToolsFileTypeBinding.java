/*
 * Binds the item_tools_file_type layout, whose LinearLayout root carries an ImageView and a
 * TextView. bind finds both by ID and stores the root both as rootView and as rootLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;

public final class ItemToolsFileTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemType;

  /**
   * This is the same object as rootView. bind casts the root once and passes it for both fields,
   * so changes made through either one affect a single view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  private ItemToolsFileTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemType,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivItemType = ivItemType;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tools_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsFileTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_type;
      ImageView ivItemType = ViewBindings.findChildViewById(rootView, id);
      if (ivItemType == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A root that is not a LinearLayout therefore throws
      // ClassCastException after iv_item_type is found but before tv_title is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemToolsFileTypeBinding((LinearLayout) rootView, ivItemType, rootLayout, tvTitle);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null. For example,
    // it holds R.id.tv_title when the image exists but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
