/*
 * Holds typed references to the views of the fragment_tool layout. The inflate methods inflate
 * that layout and pass its root to bind, and bind can also be given a root inflated elsewhere.
 * bind resolves four required children by ID in a fixed order and throws at the first one missing,
 * naming it. The root itself is kept privately and returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;

public final class FragmentToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemType;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Found by ID as a child of the root, so it is a view distinct from rootView even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  private FragmentToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemType,
      @NonNull RecyclerView mRecyclerView, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivItemType = ivItemType;
    this.mRecyclerView = mRecyclerView;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned root as the layout itself, and the
    // explicit addView attaches it only on request. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and id is updated before each one. After a break, id
    // therefore names the first missing view.
    missingId: {
      id = R.id.iv_item_type;
      ImageView ivItemType = ViewBindings.findChildViewById(rootView, id);
      if (ivItemType == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a root of another type throws ClassCastException
      // here, after all four lookups have succeeded.
      return new FragmentToolBinding((LinearLayout) rootView, ivItemType, mRecyclerView, rootLayout,
          tvTitle);
    }
    // Converts the failing ID to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
