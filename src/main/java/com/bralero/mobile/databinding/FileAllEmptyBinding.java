/*
 * Wraps the inflated file_all_empty layout, whose root is a LinearLayout, and exposes its named
 * child views as final fields so callers need no repeated lookups. Both inflate overloads end in
 * bind, which resolves each child by ID and builds the instance through the private constructor.
 * The root is exposed twice, through getRoot and as llRootLayout, and both refer to the same
 * object. When a lookup fails, bind throws instead of returning, so a returned binding holds no
 * null views.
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
import com.common.scanner.view.EmptyRycView;

public final class FileAllEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmptyRycView emptyRycView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final RelativeLayout llEmptyLayout;

    /**
     * Same object as rootView, because bind assigns it by casting the root rather than by
     * searching for it.
     */
    @NonNull
    public final LinearLayout llRootLayout;

    @NonNull
    public final LottieAnimationView lottieView;

    private FileAllEmptyBinding(@NonNull LinearLayout rootView, @NonNull EmptyRycView emptyRycView,
            @NonNull ImageView ivEmpty, @NonNull RelativeLayout llEmptyLayout,
            @NonNull LinearLayout llRootLayout, @NonNull LottieAnimationView lottieView) {
        this.rootView = rootView;
        this.emptyRycView = emptyRycView;
        this.ivEmpty = ivEmpty;
        this.llEmptyLayout = llEmptyLayout;
        this.llRootLayout = llRootLayout;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileAllEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view gets no layout params from a parent and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileAllEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view; the addView below does the attaching. A true flag with a null
        // parent throws NullPointerException at that call.
        View root = inflater.inflate(R.layout.file_all_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileAllEmptyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each break leaves this labeled block with id still holding the ID just searched. For
        // example, if emptyRycView is found but iv_empty is not, the message names iv_empty and
        // ll_empty_layout and lottieView are never looked up.
        missingId: {
            id = R.id.emptyRycView;
            EmptyRycView emptyRycView = ViewBindings.findChildViewById(rootView, id);
            if (emptyRycView == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.ll_empty_layout;
            RelativeLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (llEmptyLayout == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, not rootView itself, so the root is
            // taken by cast; a root of any other type throws ClassCastException.
            LinearLayout llRootLayout = (LinearLayout) rootView;

            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            return new FileAllEmptyBinding((LinearLayout) rootView, emptyRycView, ivEmpty,
                    llEmptyLayout, llRootLayout, lottieView);
        }
        // getResourceName turns the integer ID into its package:type/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
