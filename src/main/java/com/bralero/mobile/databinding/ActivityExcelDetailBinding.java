/*
 * Binds the excel detail layout: a WebView, a CustomTextView share control, and an included
 * toolbar exposed through its own binding. inflate builds the tree from
 * R.layout.activity_excel_detail. bind resolves the three required children in order and throws
 * with the resource name of the first one it cannot find.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;
import com.common.scanner.databinding.CommonToolbarBinding;

public final class ActivityExcelDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView ctShareFile;

  /**
   * bind only looks this view up and stores it; no WebView settings are applied here.
   */
  @NonNull
  public final WebView mWebView;

  /**
   * This nested binding wraps the included toolbar, and its views are reached through this object.
   */
  @NonNull
  public final CommonToolbarBinding topLayout;

  private ActivityExcelDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView ctShareFile, @NonNull WebView mWebView,
      @NonNull CommonToolbarBinding topLayout) {
    this.rootView = rootView;
    this.ctShareFile = ctShareFile;
    this.mWebView = mWebView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExcelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater runs with attach false so it returns the layout root. A true attachToParent
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_excel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcelDetailBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, so the error can name it.
    int id;
    // ct_share_file is checked first, then mWebView, then top_layout. A break leaves id on the
    // first one missing.
    missingId: {
      id = R.id.ct_share_file;
      CustomTextView ctShareFile = ViewBindings.findChildViewById(rootView, id);
      if (ctShareFile == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The toolbar is wrapped only after the null check, so the nested bind always receives a
      // found view.
      CommonToolbarBinding bindingTopLayout = CommonToolbarBinding.bind(topLayout);

      return new ActivityExcelDetailBinding((LinearLayout) rootView, ctShareFile, mWebView,
          bindingTopLayout);
    }
    // Turns the id into its package:id/name form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
