/*
 * Binds the fragment_guide_two layout, whose only bound view is its LinearLayout root. bind does
 * no child lookups and casts the root, so rootView and rootLayout are one object. A null root
 * fails at once with a NullPointerException.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bralero.mobile.R;

public final class FragmentGuideTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    private FragmentGuideTwoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuideTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; addView below does the attaching and throws if the
        // flag is true while parent is null.
        View root = inflater.inflate(R.layout.fragment_guide_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuideTwoBinding bind(@NonNull View rootView) {
        // Casting null would not throw, so this check keeps null out of the non-null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-LinearLayout root throws ClassCastException here.
        LinearLayout rootLayout = (LinearLayout) rootView;

        return new FragmentGuideTwoBinding((LinearLayout) rootView, rootLayout);
    }
}
