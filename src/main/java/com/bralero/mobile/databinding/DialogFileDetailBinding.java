/*
 * Binds the dialog_file_detail layout, whose ShadowLayout root carries its own id and is exposed
 * twice: as the private root behind getRoot and as the public rootLayout field. bind looks up the
 * cover image and seven text views among the root's descendants. The root itself needs no lookup
 * and is simply cast. The first missing id ends binding with a NullPointerException carrying that
 * id's resource name.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.RoundCornerImageView;
import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

public final class DialogFileDetailBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RoundCornerImageView ivCoverPic;

  /**
   * The same object as rootView: bind casts the root for this field instead of searching for it.
   */
  @NonNull
  public final ShadowLayout rootLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPages;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  private DialogFileDetailBinding(@NonNull ShadowLayout rootView,
      @NonNull RoundCornerImageView ivCoverPic, @NonNull ShadowLayout rootLayout,
      @NonNull TextView tvDelete, @NonNull TextView tvDetail, @NonNull TextView tvName,
      @NonNull TextView tvPages, @NonNull TextView tvRename, @NonNull TextView tvSave,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivCoverPic = ivCoverPic;
    this.rootLayout = rootLayout;
    this.tvDelete = tvDelete;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvPages = tvPages;
    this.tvRename = tvRename;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileDetailBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_coverPic;
      RoundCornerImageView ivCoverPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPic == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById skips the root itself.
      // The cast runs after ivCoverPic is found, so a missing cover image is reported before a
      // wrong root type throws ClassCastException.
      ShadowLayout rootLayout = (ShadowLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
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

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // rootLayout fills both the root and the rootLayout parameter, so getRoot() and rootLayout
      // return the same view.
      return new DialogFileDetailBinding(rootLayout, ivCoverPic, rootLayout, tvDelete, tvDetail,
          tvName, tvPages, tvRename, tvSave, tvShare);
    }
    // For example, if tv_share is absent after the other lookups succeed, id still holds
    // R.id.tv_share and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
