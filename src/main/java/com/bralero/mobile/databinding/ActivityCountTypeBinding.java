/*
 * Binds the count type layout, a RecyclerView under a top bar, into one immutable object. inflate
 * builds the tree from R.layout.activity_count_type detached from any parent, adds it to parent if
 * asked, and passes it to bind. bind checks six required children in a fixed order. It throws,
 * naming the first one absent, before the private constructor runs.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;

public final class ActivityCountTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * This field is declared as a TextView. A view of another class under iv_count_reset fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextView ivCountReset;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final TextView tvCountNum;

  @NonNull
  public final TextView tvTitle;

  private ActivityCountTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView ivCountReset, @NonNull RecyclerView mRecyclerView,
      @NonNull RelativeLayout rlTopLayout, @NonNull TextView tvCountNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.ivCountReset = ivCountReset;
    this.mRecyclerView = mRecyclerView;
    this.rlTopLayout = rlTopLayout;
    this.tvCountNum = tvCountNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false so the inflater returns the layout root. A true flag then
    // attaches it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_count_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountTypeBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, so the error can name it.
    int id;
    // The order of the lookups matters only for the error. The first null breaks out with id still
    // holding that view's id.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_count_reset;
      TextView ivCountReset = ViewBindings.findChildViewById(rootView, id);
      if (ivCountReset == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_top_layout;
      RelativeLayout rlTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTopLayout == null) {
        break missingId;
      }

      id = R.id.tv_count_num;
      TextView tvCountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded, and the cast requires a LinearLayout
      // root.
      return new ActivityCountTypeBinding((LinearLayout) rootView, back, ivCountReset, mRecyclerView,
          rlTopLayout, tvCountNum, tvTitle);
    }
    // For example, if the list is missing, the message ends in id/mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
