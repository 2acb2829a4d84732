/*
 * Binds the activity_sign_crop layout, whose required children are two included layouts and a
 * CropImageView. bind finds each child by id and wraps each include in its own binding class,
 * bottom first and top last. It passes those nested bindings, not raw views, to the private
 * constructor. inflate builds the tree and delegates to bind, so both entry points share the same
 * checks.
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

import com.bralero.mobile.R;
import com.common.scanner.databinding.CommonBottomBinding;
import com.common.scanner.databinding.CommonToolbarBinding;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ActivitySignCropBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding for the included bottom layout; its children are reached through its
     * fields.
     */
    @NonNull
    public final CommonBottomBinding bottomLayout;

    @NonNull
    public final CropImageView ivCropView;

    @NonNull
    public final CommonToolbarBinding topLayout;

    private ActivitySignCropBinding(@NonNull LinearLayout rootView, @NonNull CommonBottomBinding bottomLayout,
            @NonNull CropImageView ivCropView, @NonNull CommonToolbarBinding topLayout) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.ivCropView = ivCropView;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * An overload for a stand-alone root, such as one passed to setContentView, with no parent and
     * no attachment.
     */
    @NonNull
    public static ActivitySignCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sign_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignCropBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.bottom_layout;
            // Included layouts are found as plain Views, because the nested binding takes the
            // include's root rather than a specific widget type.
            View bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            // Bound immediately, so a failure inside the bottom include shows up before
            // iv_crop_view and top_layout are checked.
            CommonBottomBinding binding_bottomLayout = CommonBottomBinding.bind(bottomLayout);

            id = R.id.iv_crop_view;
            CropImageView ivCropView = ViewBindings.findChildViewById(rootView, id);
            if (ivCropView == null) {
                break missingId;
            }

            id = R.id.top_layout;
            View topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            CommonToolbarBinding binding_topLayout = CommonToolbarBinding.bind(topLayout);

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException even
            // after all three lookups have passed.
            return new ActivitySignCropBinding((LinearLayout) rootView, binding_bottomLayout, ivCropView,
                    binding_topLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
