/*
 * Binds the activity_theme layout: three ImageViews, two ShadowLayout containers and an included
 * toolbar. Both inflate overloads build the tree and pass it to bind. bind checks the six ids in a
 * fixed order, binds the include as CommonToolbarBinding, and constructs the binding with the root
 * cast to FrameLayout. Every public field is therefore non-null once a binding exists.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;
import com.common.scanner.databinding.CommonToolbarBinding;
import com.lihang.ShadowLayout;

/**
 * The root here is a FrameLayout, so getRoot returns that type.
 */
public final class ActivityThemeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivDark;

    @NonNull
    public final ImageView ivDay;

    @NonNull
    public final ImageView ivSystemSelect;

    @NonNull
    public final ShadowLayout slDarkLayout;

    @NonNull
    public final ShadowLayout slDayLayout;

    @NonNull
    public final CommonToolbarBinding topLayout;

    private ActivityThemeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDark, @NonNull ImageView ivDay,
            @NonNull ImageView ivSystemSelect, @NonNull ShadowLayout slDarkLayout, @NonNull ShadowLayout slDayLayout,
            @NonNull CommonToolbarBinding topLayout) {
        this.rootView = rootView;
        this.ivDark = ivDark;
        this.ivDay = ivDay;
        this.ivSystemSelect = ivSystemSelect;
        this.slDarkLayout = slDarkLayout;
        this.slDayLayout = slDayLayout;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root. If attachToParent is
        // true, the root is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.activity_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThemeBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // Lookups run iv_dark, iv_day, iv_system_select, sl_dark_layout, sl_day_layout, then
            // top_layout. The first absent one ends the block and is the one reported.
            id = R.id.iv_dark;
            ImageView ivDark = ViewBindings.findChildViewById(rootView, id);
            if (ivDark == null) {
                break missingId;
            }

            id = R.id.iv_day;
            ImageView ivDay = ViewBindings.findChildViewById(rootView, id);
            if (ivDay == null) {
                break missingId;
            }

            id = R.id.iv_system_select;
            ImageView ivSystemSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSystemSelect == null) {
                break missingId;
            }

            id = R.id.sl_dark_layout;
            // The found view must be a ShadowLayout. A different widget with this id fails with
            // ClassCastException on assignment, not with the missing-view error.
            ShadowLayout slDarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (slDarkLayout == null) {
                break missingId;
            }

            id = R.id.sl_day_layout;
            ShadowLayout slDayLayout = ViewBindings.findChildViewById(rootView, id);
            if (slDayLayout == null) {
                break missingId;
            }

            id = R.id.top_layout;
            View topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            // Any failure in CommonToolbarBinding.bind propagates from here, after the five
            // earlier views were all found.
            CommonToolbarBinding binding_topLayout = CommonToolbarBinding.bind(topLayout);

            return new ActivityThemeBinding((FrameLayout) rootView, ivDark, ivDay, ivSystemSelect, slDarkLayout,
                    slDayLayout, binding_topLayout);
        }
        // Builds the message from the resource name, for example a name ending in id/sl_day_layout
        // when only that view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
