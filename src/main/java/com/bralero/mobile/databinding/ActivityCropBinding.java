/*
 * Binds the crop layout, a pager with a page counter placed between two included sections, into
 * one object. Each included section is found as a plain view and then wrapped in its own binding
 * class. Callers therefore reach toolbar and bottom-bar children through topLayout and
 * bottomLayout. inflate builds the tree, and bind resolves each required view by id and throws
 * naming the first missing one.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bralero.mobile.R;
import com.common.scanner.databinding.CommonBottomBinding;
import com.common.scanner.databinding.CommonToolbarBinding;
import com.common.scanner.view.PageNumView;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, not a view; it is built from the view found under bottom_layout.
   */
  @NonNull
  public final CommonBottomBinding bottomLayout;

  @NonNull
  public final ViewPager2 mViewPage;

  @NonNull
  public final PageNumView pageNumView;

  @NonNull
  public final CommonToolbarBinding topLayout;

  private ActivityCropBinding(@NonNull LinearLayout rootView,
      @NonNull CommonBottomBinding bottomLayout, @NonNull ViewPager2 mViewPage,
      @NonNull PageNumView pageNumView, @NonNull CommonToolbarBinding topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.mViewPage = mViewPage;
    this.pageNumView = pageNumView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // The lookup is typed as a plain View because only the root of the include is needed here.
      // The nested binding class is handed that view.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested binding is wrapped right after the null check, before the remaining lookups. If
      // a later view is missing, the object built here is discarded along with the rest.
      CommonBottomBinding bindingBottomLayout = CommonBottomBinding.bind(bottomLayout);

      id = R.id.mViewPage;
      ViewPager2 mViewPage = ViewBindings.findChildViewById(rootView, id);
      if (mViewPage == null) {
        break missingId;
      }

      id = R.id.page_num_view;
      PageNumView pageNumView = ViewBindings.findChildViewById(rootView, id);
      if (pageNumView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      CommonToolbarBinding bindingTopLayout = CommonToolbarBinding.bind(topLayout);

      // The root is cast to LinearLayout; a root of any other class throws ClassCastException
      // here.
      return new ActivityCropBinding((LinearLayout) rootView, bindingBottomLayout, mViewPage,
          pageNumView, bindingTopLayout);
    }
    // This is reached only by a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
