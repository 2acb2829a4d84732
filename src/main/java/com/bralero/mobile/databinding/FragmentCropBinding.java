/*
 * Binds the fragment_crop layout, whose root is a RelativeLayout, to a crop image view and a
 * progress bar. Both inflate overloads end in bind, which looks up the two children in order and
 * passes them with the root to the private constructor. If either child is not found, bind throws
 * NullPointerException naming that ID rather than returning a partly filled binding.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class FragmentCropBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CropImageView ivCropView;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentCropBinding(@NonNull RelativeLayout rootView, @NonNull CropImageView ivCropView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.ivCropView = ivCropView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so layout params come from it; attaching happens through addView
        // below, and a true flag with a null parent throws there.
        View root = inflater.inflate(R.layout.fragment_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCropBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A break carries the current id to the failure path. If iv_crop_view is found but
        // progressBar is not, the message names progressBar.
        missingId: {
            id = R.id.iv_crop_view;
            CropImageView ivCropView = ViewBindings.findChildViewById(rootView, id);
            if (ivCropView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new FragmentCropBinding((RelativeLayout) rootView, ivCropView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
