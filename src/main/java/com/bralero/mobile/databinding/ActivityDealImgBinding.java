/*
 * Binds the deal img layout: a close icon, a file-name label, a RecyclerView and an included
 * bottom section wrapped in its own binding. inflate builds the tree from
 * R.layout.activity_deal_img. bind resolves the four required children in order and returns an
 * immutable holder, or throws with the resource name of the first id it could not find.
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
import com.common.scanner.databinding.CommonBottomBinding;

public final class ActivityDealImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The children of the included bottom layout are reached through this nested binding.
   */
  @NonNull
  public final CommonBottomBinding bottomLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvFileName;

  private ActivityDealImgBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBottomBinding bottomLayout, @NonNull ImageView ivClose,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.ivClose = ivClose;
    this.mRecyclerView = mRecyclerView;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so the returned view is the layout root, then
    // attached by hand. That step requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_deal_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealImgBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, so the error can name it.
    int id;
    // id is updated before every lookup, so a break leaves it on the missing view. For example,
    // iv_close is reported when the close icon is absent, even if later views are absent too.
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // bottom_layout is checked first, so a missing include is reported before any other view.
      CommonBottomBinding bindingBottomLayout = CommonBottomBinding.bind(bottomLayout);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new ActivityDealImgBinding((LinearLayout) rootView, bindingBottomLayout, ivClose,
          mRecyclerView, tvFileName);
    }
    // getResourceName yields the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
