/*
 * Gives typed access to the views of the activity_extract layout: a LinearLayout root holding a
 * ViewPager2, a PageNumView and nested bindings for the top and bottom bars. Both inflate
 * overloads end in bind, which looks each child up in a fixed order and builds the object only
 * when all four exist; otherwise it throws with the first missing ID.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bralero.mobile.R;
import com.common.scanner.databinding.CommonBottomBinding;
import com.common.scanner.databinding.CommonToolbarBinding;
import com.common.scanner.view.PageNumView;

public final class ActivityExtractBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CommonBottomBinding bottomLayout;

    public final ViewPager2 mViewPage;

    public final PageNumView pageNumView;

    public final CommonToolbarBinding topLayout;

    private ActivityExtractBinding(LinearLayout rootView, CommonBottomBinding bottomLayout,
            ViewPager2 mViewPage, PageNumView pageNumView, CommonToolbarBinding topLayout) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.mViewPage = mViewPage;
        this.pageNumView = pageNumView;
        this.topLayout = topLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityExtractBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ActivityExtractBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the layout root itself is returned; viewGroup still supplies
        // layout params. With attachToParent true, viewGroup must not be null.
        View root = layoutInflater.inflate(R.layout.activity_extract, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityExtractBinding bind(View view) {
        // id always holds the lookup in progress, so a failed check is reported by the throw
        // below; e.g. a missing page_num_view leaves id at R.id.page_num_view.
        int id = R.id.bottom_layout;
        View bottomLayoutView = ViewBindings.findChildViewById(view, id);
        if (bottomLayoutView != null) {
            CommonBottomBinding bottomLayoutBinding = CommonBottomBinding.bind(bottomLayoutView);
            id = R.id.mViewPage;
            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
            if (viewPager2 != null) {
                id = R.id.page_num_view;
                PageNumView pageNumView = (PageNumView) ViewBindings.findChildViewById(view, id);
                if (pageNumView != null) {
                    id = R.id.top_layout;
                    View topLayoutView = ViewBindings.findChildViewById(view, id);
                    if (topLayoutView != null) {
                        // Casting the root to LinearLayout fails with ClassCastException if the
                        // layout root changes type.
                        return new ActivityExtractBinding((LinearLayout) view, bottomLayoutBinding, viewPager2, pageNumView, CommonToolbarBinding.bind(topLayoutView));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
