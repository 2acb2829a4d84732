/*
 * Binds the common_toolbar layout: a LinearLayout root with a back ImageView, two TextViews and a
 * nested common_count block. bind first finds the count_layout child and hands it to
 * CommonCountBinding.bind, then finds iv_back, tv_right and tv_title. A toolbar binding therefore
 * always carries a fully bound nested count binding.
 */
package com.common.scanner.databinding;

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

import com.common.scanner.R;

public final class CommonToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view. Its own root is the count_layout child, reachable through
   * countLayout.getRoot().
   */
  @NonNull
  public final CommonCountBinding countLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private CommonToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull CommonCountBinding countLayout, @NonNull ImageView ivBack,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.countLayout = countLayout;
    this.ivBack = ivBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.count_layout;
      // Fetched as a plain View because only the nested bind needs its concrete type; that bind
      // casts it to LinearLayout.
      View countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }
      // Runs before the toolbar's own lookups. A count_layout missing checkbox or iv_count_icon
      // therefore fails inside the nested bind with that inner id, even if iv_back is also absent.
      CommonCountBinding binding_countLayout = CommonCountBinding.bind(countLayout);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonToolbarBinding((LinearLayout) rootView, binding_countLayout, ivBack, tvRight,
          tvTitle);
    }
    // Only the toolbar's own four lookups reach here; nested failures are thrown from
    // CommonCountBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
