/*
 * Binds the fragment_guide_three layout, whose only bound view is its LinearLayout root. bind
 * performs no child lookups and casts the root, so rootView and rootLayout are the same object. A
 * null root is rejected with a NullPointerException before any cast.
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

public final class FragmentGuideThreeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    private FragmentGuideThreeBinding(@NonNull LinearLayout rootView,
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
    public static FragmentGuideThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so parent only supplies layout params; the addView below
        // attaches it and throws when parent is null.
        View root = inflater.inflate(R.layout.fragment_guide_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuideThreeBinding bind(@NonNull View rootView) {
        // The explicit check is needed because casting null succeeds and would store null in the
        // non-null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root other than a LinearLayout throws ClassCastException here.
        LinearLayout rootLayout = (LinearLayout) rootView;

        return new FragmentGuideThreeBinding((LinearLayout) rootView, rootLayout);
    }
}
