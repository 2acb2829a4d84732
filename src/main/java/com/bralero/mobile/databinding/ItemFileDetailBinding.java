/*
 * Holds typed references to the five child views of the item_file_detail layout, whose root is a
 * ShadowLayout. The inflate methods inflate the layout and hand the root to bind, which can also
 * take a root inflated elsewhere. bind resolves iv_coverPic, iv_more, tv_detail, tv_name and
 * tv_pages in that order and stops at the first one missing. The exception thrown then names that
 * view.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.RoundCornerImageView;
import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

public final class ItemFileDetailBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RoundCornerImageView ivCoverPic;

  /**
   * Typed as a LinearLayout, so callers attach listeners or children to a layout here, not to an
   * image view.
   */
  @NonNull
  public final LinearLayout ivMore;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPages;

  private ItemFileDetailBinding(@NonNull ShadowLayout rootView,
      @NonNull RoundCornerImageView ivCoverPic, @NonNull LinearLayout ivMore,
      @NonNull TextView tvDetail, @NonNull TextView tvName, @NonNull TextView tvPages) {
    this.rootView = rootView;
    this.ivCoverPic = ivCoverPic;
    this.ivMore = ivMore;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvPages = tvPages;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the addView below does it on request. A null parent is
    // acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileDetailBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, breaking out of this block leaves id at the first
    // absent view. For example, if only tv_name is missing, the message names tv_name.
    missingId: {
      id = R.id.iv_coverPic;
      RoundCornerImageView ivCoverPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPic == null) {
        break missingId;
      }

      id = R.id.iv_more;
      LinearLayout ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pages;
      TextView tvPages = ViewBindings.findChildViewById(rootView, id);
      if (tvPages == null) {
        break missingId;
      }

      // The root must be a ShadowLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ItemFileDetailBinding((ShadowLayout) rootView, ivCoverPic, ivMore, tvDetail, tvName,
          tvPages);
    }
    // getResourceName resolves the ID recorded at the failing step into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
