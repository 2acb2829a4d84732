/*
 * Binds an item layout with an ImageView and two TextViews, name and count, under a RelativeLayout
 * root. bind looks up iv_video, tv_name and tv_num in that order. The first one missing ends the
 * search and is reported by name in a NullPointerException. layout_3 is the root itself, so it
 * never fails a lookup.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.scanner.R;

@SuppressWarnings("deprecation")
public final class SelpicItemTopTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVideo;

  /**
   * Same object as getRoot; it is set by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout layout_3;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private SelpicItemTopTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivVideo,
      @NonNull RelativeLayout layout_3, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivVideo = ivVideo;
    this.layout_3 = layout_3;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelpicItemTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelpicItemTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first, then added to parent only if attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.selpic_item_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelpicItemTopTitleBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the return to the throw, with id still holding the id that failed.
    missingId: {
      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      RelativeLayout layout3 = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new SelpicItemTopTitleBinding((RelativeLayout) rootView, ivVideo, layout3, tvName,
          tvNum);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
