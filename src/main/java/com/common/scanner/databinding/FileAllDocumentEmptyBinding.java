/*
 * Binds the file_all_document_empty layout, a LinearLayout root with an EmptyRycView and an
 * ImageView, giving callers final typed fields for both. inflate builds the tree and passes the
 * root to bind. bind looks up the two IDs and throws, naming the first one absent.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.scanner.R;
import com.common.scanner.view.EmptyRycView;

public final class FileAllDocumentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRycView emptyRycView;

  @NonNull
  public final ImageView ivEmpty;

  private FileAllDocumentEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRycView emptyRycView, @NonNull ImageView ivEmpty) {
    this.rootView = rootView;
    this.emptyRycView = emptyRycView;
    this.ivEmpty = ivEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileAllDocumentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileAllDocumentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so the return value is the inflated root. The parent is
    // passed only for layout params, and attaching is done by hand when requested.
    View root = inflater.inflate(R.layout.file_all_document_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileAllDocumentEmptyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.emptyRycView;
      // If emptyRycView is absent, the break skips the iv_empty lookup, so only emptyRycView is
      // reported even when both are missing.
      EmptyRycView emptyRycView = ViewBindings.findChildViewById(rootView, id);
      if (emptyRycView == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      return new FileAllDocumentEmptyBinding((LinearLayout) rootView, emptyRycView, ivEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
