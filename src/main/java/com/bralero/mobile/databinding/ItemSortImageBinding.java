/*
 * Binds the item_sort_image layout, a FrameLayout root over two ImageViews and an
 * AppCompatTextView. inflate builds and optionally attaches the tree, then bind resolves the three
 * children in a fixed order and wraps them with the root.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;

public final class ItemSortImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSortImage;

  /**
   * The view with ID tv_num must be an AppCompatTextView or a subclass, since bind assigns the
   * lookup result to this type.
   */
  @NonNull
  public final AppCompatTextView tvNum;

  private ItemSortImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSortImage, @NonNull AppCompatTextView tvNum) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSortImage = ivSortImage;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the returned binding always wraps
    // the inflated item itself, never the parent.
    View root = inflater.inflate(R.layout.item_sort_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortImageBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_close, iv_sort_image, tv_num. If both iv_close and tv_num are absent, the
    // exception names only iv_close, because the first break ends the search.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_sort_image;
      ImageView ivSortImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSortImage == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemSortImageBinding((FrameLayout) rootView, ivClose, ivSortImage, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
