/*
 * Binds the common_count layout, a LinearLayout root holding a CheckBox and an ImageView. bind
 * looks up checkbox first and then iv_count_icon, so when both are absent the error names
 * checkbox. The root is also exposed as rootLayout. The same bind is reused on a child view of the
 * toolbar layout, not only on freshly inflated roots.
 */
package com.common.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.scanner.R;

public final class CommonCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivCountIcon;

  @NonNull
  public final LinearLayout rootLayout;

  private CommonCountBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivCountIcon, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivCountIcon = ivCountIcon;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a null parent, as the one-argument inflate passes, the view is
    // returned unattached and without parent-derived layout parameters.
    View root = inflater.inflate(R.layout.common_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCountBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_count_icon;
      ImageView ivCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCountIcon == null) {
        break missingId;
      }

      // rootLayout is the root cast again, so it and getRoot() return the same object.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new CommonCountBinding((LinearLayout) rootView, checkbox, ivCountIcon, rootLayout);
    }
    // Reached only by a break; the successful path returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
