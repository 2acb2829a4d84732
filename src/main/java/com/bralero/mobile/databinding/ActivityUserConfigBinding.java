/*
 * Binds the activity_user_config layout, which holds a WebView and an included toolbar wrapped in
 * its own CommonToolbarBinding. inflate builds the view tree and passes it to bind, which resolves
 * both ids and throws a NullPointerException naming the first one missing.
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

import com.bralero.mobile.R;
import com.common.scanner.databinding.CommonToolbarBinding;

public final class ActivityUserConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView mWebView;

  /**
   * A binding for the included toolbar layout rather than a plain view, so the toolbar's children
   * are reached through this object.
   */
  @NonNull
  public final CommonToolbarBinding topLayout;

  private ActivityUserConfigBinding(@NonNull LinearLayout rootView, @NonNull WebView mWebView,
      @NonNull CommonToolbarBinding topLayout) {
    this.rootView = rootView;
    this.mWebView = mWebView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; it is attached below only when requested, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_user_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserConfigBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Kept as a plain View because only its presence is checked here; the toolbar binding then
      // resolves its own children.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Any failure inside the toolbar's bind surfaces as that binding's own exception, not
      // through this method's missingId path.
      CommonToolbarBinding binding_topLayout = CommonToolbarBinding.bind(topLayout);

      return new ActivityUserConfigBinding((LinearLayout) rootView, mWebView, binding_topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
