/*
 * Binds a dialog layout whose only required child is a TopTileRycView, exposed as mRecyclerView
 * alongside the RelativeLayout root. inflate builds the tree and calls bind. bind throws a
 * NullPointerException naming the id if that child is absent, and a ClassCastException if the root
 * is not a RelativeLayout.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.scanner.R;
import com.common.scanner.view.imageSlected.TopTileRycView;

@SuppressWarnings("deprecation")
public final class SelpicDialogTopTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TopTileRycView mRecyclerView;

  private SelpicDialogTopTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TopTileRycView mRecyclerView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelpicDialogTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelpicDialogTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true. The parent only supplies layout params
    // until the root is added on the next lines, so parent must then be non-null.
    View root = inflater.inflate(R.layout.selpic_dialog_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelpicDialogTopTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      TopTileRycView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      return new SelpicDialogTopTitleBinding((RelativeLayout) rootView, mRecyclerView);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
