/*
 * Binds the fragment_setting layout, a LinearLayout root, to fourteen child views: seven image
 * views, five RelativeLayouts and two TextViews. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up each child by ID in a fixed order and builds the binding
 * only when all fourteen are found. The first ID not found aborts with a NullPointerException
 * naming that resource, so each field of a returned binding is non-null. Fields are grouped by
 * type, so several neighbouring parameters share a type and their positions must match between
 * bind and the constructor.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;

public final class FragmentSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivFive;

    @NonNull
    public final ImageView ivFour;

    @NonNull
    public final ImageView ivOne;

    @NonNull
    public final ImageView ivThree;

    @NonNull
    public final ImageView ivTwo;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final ImageView ivVipBack;

    /**
     * The five RelativeLayout fields are only references; what is placed in them and any click
     * handling are left to callers.
     */
    @NonNull
    public final RelativeLayout rlPrivacyPolicy;

    @NonNull
    public final RelativeLayout rlRateUs;

    @NonNull
    public final RelativeLayout rlSubscription;

    @NonNull
    public final RelativeLayout rlSystemColor;

    @NonNull
    public final RelativeLayout rlVipLayout;

    /**
     * The two TextView fields are returned as found; bind sets no text on them.
     */
    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvVipTitle;

    /**
     * Seven ImageView and five RelativeLayout parameters sit side by side, so a swap of two
     * same-typed arguments compiles and silently binds the wrong views.
     */
    private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFive,
            @NonNull ImageView ivFour, @NonNull ImageView ivOne, @NonNull ImageView ivThree,
            @NonNull ImageView ivTwo, @NonNull ImageView ivVip, @NonNull ImageView ivVipBack,
            @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlRateUs,
            @NonNull RelativeLayout rlSubscription, @NonNull RelativeLayout rlSystemColor,
            @NonNull RelativeLayout rlVipLayout, @NonNull TextView tvVersion,
            @NonNull TextView tvVipTitle) {
        this.rootView = rootView;
        this.ivFive = ivFive;
        this.ivFour = ivFour;
        this.ivOne = ivOne;
        this.ivThree = ivThree;
        this.ivTwo = ivTwo;
        this.ivVip = ivVip;
        this.ivVipBack = ivVipBack;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlRateUs = rlRateUs;
        this.rlSubscription = rlSubscription;
        this.rlSystemColor = rlSystemColor;
        this.rlVipLayout = rlVipLayout;
        this.tvVersion = tvVersion;
        this.tvVipTitle = tvVipTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; addView below attaches when asked and throws
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The fourteen searches run in field order, starting iv_five, iv_four, iv_one. If iv_one
        // is absent, id holds its value at the break, the message names iv_one, and the other
        // eleven IDs are never searched, so only one absent view is reported per call.
        missingId: {
            id = R.id.iv_five;
            ImageView ivFive = ViewBindings.findChildViewById(rootView, id);
            if (ivFive == null) {
                break missingId;
            }

            id = R.id.iv_four;
            ImageView ivFour = ViewBindings.findChildViewById(rootView, id);
            if (ivFour == null) {
                break missingId;
            }

            id = R.id.iv_one;
            ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
            if (ivOne == null) {
                break missingId;
            }

            id = R.id.iv_three;
            ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
            if (ivThree == null) {
                break missingId;
            }

            id = R.id.iv_two;
            ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivTwo == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.iv_vip_back;
            ImageView ivVipBack = ViewBindings.findChildViewById(rootView, id);
            if (ivVipBack == null) {
                break missingId;
            }

            id = R.id.rl_privacy_policy;
            RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (rlPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.rl_rate_us;
            RelativeLayout rlRateUs = ViewBindings.findChildViewById(rootView, id);
            if (rlRateUs == null) {
                break missingId;
            }

            id = R.id.rl_subscription;
            RelativeLayout rlSubscription = ViewBindings.findChildViewById(rootView, id);
            if (rlSubscription == null) {
                break missingId;
            }

            id = R.id.rl_system_color;
            RelativeLayout rlSystemColor = ViewBindings.findChildViewById(rootView, id);
            if (rlSystemColor == null) {
                break missingId;
            }

            id = R.id.rl_vip_layout;
            RelativeLayout rlVipLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlVipLayout == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tv_vip_title;
            TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTitle == null) {
                break missingId;
            }

            // Arguments must follow the constructor's order exactly; the cast requires a
            // LinearLayout root, or ClassCastException is thrown.
            return new FragmentSettingBinding((LinearLayout) rootView, ivFive, ivFour, ivOne,
                    ivThree, ivTwo, ivVip, ivVipBack, rlPrivacyPolicy, rlRateUs, rlSubscription,
                    rlSystemColor, rlVipLayout, tvVersion, tvVipTitle);
        }
        // getResourceName gives the readable name of the ID that stopped the search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
