/*
 * Gives typed access to the activity_guide layout, whose FrameLayout root holds two ImageViews, a
 * classic ViewPager, a ShadowLayout, an AppCompat Toolbar and a TextView. The inflate overloads
 * inflate the layout and hand the root to bind. bind resolves the six children in order and
 * returns a binding only if all exist; the first missing one ends the chain in a
 * NullPointerException naming its ID.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

public final class ActivityGuideBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView ivBg;

    public final ImageView ivVipGuide;

    /**
     * This is androidx.viewpager's ViewPager, not the ViewPager2 held by the extract binding, so
     * it takes a PagerAdapter rather than a RecyclerView adapter.
     */
    public final ViewPager mViewPager;

    public final ShadowLayout slNextLayout;

    public final Toolbar toolbar;

    public final TextView tvBtText;

    private ActivityGuideBinding(FrameLayout rootView, ImageView ivBg, ImageView ivVipGuide,
            ViewPager mViewPager, ShadowLayout slNextLayout, Toolbar toolbar, TextView tvBtText) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivVipGuide = ivVipGuide;
        this.mViewPager = mViewPager;
        this.slNextLayout = slNextLayout;
        this.toolbar = toolbar;
        this.tvBtText = tvBtText;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityGuideBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ActivityGuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached; with attachToParent true the root is added to viewGroup afterwards,
        // so viewGroup must not be null.
        View root = layoutInflater.inflate(R.layout.activity_guide, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityGuideBinding bind(View view) {
        // id follows each lookup, so the throw reports the first absent view. For example, with
        // iv_bg and iv_vip_guide present but mViewPager absent, the message ends in id/mViewPager.
        int id = R.id.iv_bg;
        ImageView ivBg = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivBg != null) {
            id = R.id.iv_vip_guide;
            ImageView ivVipGuide = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivVipGuide != null) {
                id = R.id.mViewPager;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    id = R.id.sl_next_layout;
                    ShadowLayout slNextLayout = (ShadowLayout) ViewBindings.findChildViewById(view, id);
                    if (slNextLayout != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            id = R.id.tv_bt_text;
                            TextView tvBtText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvBtText != null) {
                                // The root is cast to FrameLayout here, unlike the LinearLayout
                                // roots of the extract and file-result bindings.
                                return new ActivityGuideBinding((FrameLayout) view, ivBg, ivVipGuide, viewPager, slNextLayout, toolbar, tvBtText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
