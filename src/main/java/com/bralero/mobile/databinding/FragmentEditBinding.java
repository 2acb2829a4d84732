/*
 * Binds the fragment_edit layout, whose root is a RelativeLayout, to five child views: two image
 * views, a linear container, a Lottie animation view and a loading view. Calls flow from either
 * inflate overload into bind. bind searches for each ID in a fixed order and stops at the first
 * one it cannot find. Only a full set of views reaches the private constructor, so each public
 * field is non-null once an instance exists.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bralero.mobile.R;
import com.common.scanner.view.LoadingView;

import me.panpf.sketch.SketchImageView;

public final class FragmentEditBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * The field is typed as LoadingView, not the platform ProgressBar, so calls on it use that
     * class's methods.
     */
    @NonNull
    public final LoadingView progressBar;

    @NonNull
    public final SketchImageView sivImg;

    private FragmentEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg,
            @NonNull LinearLayout llProgress, @NonNull LottieAnimationView lottieView,
            @NonNull LoadingView progressBar, @NonNull SketchImageView sivImg) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.llProgress = llProgress;
        this.lottieView = lottieView;
        this.progressBar = progressBar;
        this.sivImg = sivImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment; the returned root is not in any hierarchy yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater only uses parent for layout params;
        // the explicit addView below attaches when asked, and throws on a null parent.
        View root = inflater.inflate(R.layout.fragment_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookup order is iv_img, ll_progress, lottieView, progressBar, siv_img. If, say,
        // lottieView is absent, id holds its value at the break, the message names it, and the
        // last two IDs are skipped.
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.ll_progress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.siv_img;
            SketchImageView sivImg = ViewBindings.findChildViewById(rootView, id);
            if (sivImg == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, or ClassCastException is thrown.
            return new FragmentEditBinding((RelativeLayout) rootView, ivImg, llProgress, lottieView,
                    progressBar, sivImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
