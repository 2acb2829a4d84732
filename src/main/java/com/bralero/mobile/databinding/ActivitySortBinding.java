/*
 * Binds the activity_sort layout, which needs a RecyclerView and an included toolbar. inflate
 * builds the tree, and bind finds mRecyclerView, then top_layout. It wraps top_layout in
 * CommonToolbarBinding before constructing the binding with the root cast to LinearLayout.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;
import com.common.scanner.databinding.CommonToolbarBinding;

public final class ActivitySortBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the reference is held; the binding sets no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final CommonToolbarBinding topLayout;

    private ActivitySortBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRecyclerView,
            @NonNull CommonToolbarBinding topLayout) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only supplies layout params here; attaching happens in the next step, so
        // the return value is still the inflated root.
        View root = inflater.inflate(R.layout.activity_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySortBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // Checked before top_layout, so if both are missing, the error names mRecyclerView.
            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.top_layout;
            View topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            CommonToolbarBinding binding_topLayout = CommonToolbarBinding.bind(topLayout);

            return new ActivitySortBinding((LinearLayout) rootView, mRecyclerView, binding_topLayout);
        }
        // Reached only through a break, with id left at the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
