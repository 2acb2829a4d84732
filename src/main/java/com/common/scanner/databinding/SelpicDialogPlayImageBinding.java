/*
 * Binds a dialog layout holding a button and an image to typed fields, so callers use bottomBtn
 * and playImage directly. inflate builds the tree and defers to bind. bind looks up each id in
 * turn and throws a NullPointerException naming the first one absent. layout_3 is the root itself,
 * not a looked-up child.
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
public final class SelpicDialogPlayImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  /**
   * Same object as the root returned by getRoot; bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout layout_3;

  @NonNull
  public final ImageView playImage;

  private SelpicDialogPlayImageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomBtn, @NonNull RelativeLayout layout_3,
      @NonNull ImageView playImage) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.layout_3 = layout_3;
    this.playImage = playImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelpicDialogPlayImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it after
   * being inflated unattached.
   */
  @NonNull
  public static SelpicDialogPlayImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selpic_dialog_play_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelpicDialogPlayImageBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the id just searched, which the code after the block turns into the
    // error text.
    missingId: {
      id = R.id.bottom_btn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      // Cast, not searched: a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout layout3 = (RelativeLayout) rootView;

      id = R.id.play_image;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      return new SelpicDialogPlayImageBinding((RelativeLayout) rootView, bottomBtn, layout3,
          playImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
