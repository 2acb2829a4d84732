/*
 * Holds typed references to the root FrameLayout and fifteen child views of the retention layout.
 * inflate builds the view tree and hands it to bind. bind looks up each child by id, throws
 * NullPointerException naming the first id it cannot find, and passes every view to the private
 * constructor. As a result, every field of an instance is non-null.
 */
package com.elrevan.googleplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrevan.googleplay.R;
import com.elrevan.googleplay.view.CountDownView;

/**
 * View binding of R.layout.gg_activity_detain_dialog (the retention offer screen).
 */
public final class GgActivityDetainDialogBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; bind casts whatever root it receives to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field matches one id in the layout and has the type bind assigns it to. Changing
     * a view's class in the XML therefore requires changing the field type here too, otherwise
     * binding fails.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout saveLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * R.id.count_down must be a CountDownView in the layout for bind to succeed.
     */
    @NonNull
    public final CountDownView countDown;

    @NonNull
    public final TextView ratio;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView payInfo;

    @NonNull
    public final TextView yj;

    @NonNull
    public final TextView continueBtn;

    @NonNull
    public final TextView restoreBtn;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView useBtn;

    @NonNull
    public final TextView ppBtn;

    /**
     * Private, so instances come only from bind, which has already checked every argument.
     */
    private GgActivityDetainDialogBinding(@NonNull FrameLayout rootView, @NonNull View bg, @NonNull LinearLayout topLayout, @NonNull LinearLayout saveLayout, @NonNull LinearLayout bottomLayout, @NonNull LottieAnimationView lottieView, @NonNull CountDownView countDown, @NonNull TextView ratio, @NonNull TextView name, @NonNull TextView payInfo, @NonNull TextView yj, @NonNull TextView continueBtn, @NonNull TextView restoreBtn, @NonNull ImageView closeBtn, @NonNull TextView useBtn, @NonNull TextView ppBtn) {
        this.rootView = rootView;
        this.bg = bg;
        this.topLayout = topLayout;
        this.saveLayout = saveLayout;
        this.bottomLayout = bottomLayout;
        this.lottieView = lottieView;
        this.countDown = countDown;
        this.ratio = ratio;
        this.name = name;
        this.payInfo = payInfo;
        this.yj = yj;
        this.continueBtn = continueBtn;
        this.restoreBtn = restoreBtn;
        this.closeBtn = closeBtn;
        this.useBtn = useBtn;
        this.ppBtn = ppBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Typed as FrameLayout, which is narrower than the View declared by ViewBinding.
        return rootView;
    }

    @NonNull
    public static GgActivityDetainDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes from XML have no container to resolve
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GgActivityDetainDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and added afterwards, so the root returned is the inflated
        // view itself. Passing attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.gg_activity_detain_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on every inflate, so a layout missing any of the ids fails at this point.
        return bind(root);
    }

    @NonNull
    public static GgActivityDetainDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that the error message can name the id that
        // failed.
        int id;
        id = R.id.bg;
        // findChildViewById searches the root's children and their descendants, not the root
        // itself.
        View bg = ViewBindings.findChildViewById(rootView, id);
        if (bg == null) {
            // Binding stops at the first missing view; the message carries that id's full resource
            // name.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.top_layout;
        LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
        if (topLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.save_layout;
        LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
        if (saveLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.bottom_layout;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.lottie_view;
        LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
        if (lottieView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.count_down;
        // The generic lookup casts to the variable's type, so a view of a different class under
        // this id throws ClassCastException.
        CountDownView countDown = ViewBindings.findChildViewById(rootView, id);
        if (countDown == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ratio;
        TextView ratio = ViewBindings.findChildViewById(rootView, id);
        if (ratio == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.pay_info;
        TextView payInfo = ViewBindings.findChildViewById(rootView, id);
        if (payInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.yj;
        TextView yj = ViewBindings.findChildViewById(rootView, id);
        if (yj == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.continue_btn;
        TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
        if (continueBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.restore_btn;
        TextView restoreBtn = ViewBindings.findChildViewById(rootView, id);
        if (restoreBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.close_btn;
        ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
        if (closeBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.use_btn;
        TextView useBtn = ViewBindings.findChildViewById(rootView, id);
        if (useBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.pp_btn;
        TextView ppBtn = ViewBindings.findChildViewById(rootView, id);
        if (ppBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // All fifteen lookups have succeeded by this point. The cast fails if the layout's root is
        // not a FrameLayout.
        return new GgActivityDetainDialogBinding((FrameLayout) rootView, bg, topLayout, saveLayout, bottomLayout, lottieView, countDown, ratio, name, payInfo, yj, continueBtn, restoreBtn, closeBtn, useBtn, ppBtn);
    }
}
