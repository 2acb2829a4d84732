/*
 * Gives typed access to the activity_guide_vip layout: a FrameLayout root with sixteen required
 * children, namely two ImageViews, a RecyclerView, three ShadowLayouts and ten TextViews. The
 * inflate overloads inflate the layout and pass the root to bind, which can also be called on a
 * view inflated elsewhere. bind resolves the children one by one in a fixed order and returns a
 * new binding only when all are found. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing ID. The object holds final references only and keeps no other
 * state.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

public final class ActivityGuideVipBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the passed view to FrameLayout to fill it.
     */
    private final FrameLayout rootView;

    public final ImageView ivClose;

    public final ImageView ivVipGuide;

    public final RecyclerView mRecyclerView;

    /**
     * slContinue, slFreePay and slLifeTimePay share one type, so swapping their IDs in the layout
     * would still compile and bind without error.
     */
    public final ShadowLayout slContinue;

    public final ShadowLayout slFreePay;

    public final ShadowLayout slLifeTimePay;

    public final TextView tvBtText;

    /**
     * The ten TextView fields are plain TextViews; like the rest they are required, so removing
     * any of them from the layout makes bind throw.
     */
    public final TextView tvExplain;

    public final TextView tvFreePrice;

    public final TextView tvFreePriceText;

    public final TextView tvFreePriceUnit;

    public final TextView tvLiftTimePrice;

    public final TextView tvLiftTimePriceUnit;

    public final TextView tvLiftTimeText;

    public final TextView tvPriceTips;

    public final TextView tvRestorePurchases;

    /**
     * Sixteen child parameters follow the root in field order. The ten TextViews are passed
     * positionally from bind, so a reorder here must be mirrored there, or values land in the
     * wrong fields without a compile error.
     */
    private ActivityGuideVipBinding(FrameLayout rootView, ImageView ivClose, ImageView ivVipGuide,
            RecyclerView mRecyclerView, ShadowLayout slContinue, ShadowLayout slFreePay,
            ShadowLayout slLifeTimePay, TextView tvBtText, TextView tvExplain, TextView tvFreePrice,
            TextView tvFreePriceText, TextView tvFreePriceUnit, TextView tvLiftTimePrice, TextView tvLiftTimePriceUnit,
            TextView tvLiftTimeText, TextView tvPriceTips, TextView tvRestorePurchases) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivVipGuide = ivVipGuide;
        this.mRecyclerView = mRecyclerView;
        this.slContinue = slContinue;
        this.slFreePay = slFreePay;
        this.slLifeTimePay = slLifeTimePay;
        this.tvBtText = tvBtText;
        this.tvExplain = tvExplain;
        this.tvFreePrice = tvFreePrice;
        this.tvFreePriceText = tvFreePriceText;
        this.tvFreePriceUnit = tvFreePriceUnit;
        this.tvLiftTimePrice = tvLiftTimePrice;
        this.tvLiftTimePriceUnit = tvLiftTimePriceUnit;
        this.tvLiftTimeText = tvLiftTimeText;
        this.tvPriceTips = tvPriceTips;
        this.tvRestorePurchases = tvRestorePurchases;
    }

    /**
     * Narrows ViewBinding.getRoot's View return type to FrameLayout, so callers can use
     * FrameLayout methods without casting.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * No-parent overload: the root's layout_* attributes have no parent to resolve against, and
     * the view is left detached.
     */
    public static ActivityGuideVipBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ActivityGuideVipBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, which bind needs. The
        // explicit addView below does the attaching and needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_guide_vip, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityGuideVipBinding bind(View view) {
        // id is updated before each lookup, so the throw names the first absent view. For example,
        // if the first five resolve but sl_lifeTime_pay is absent, the message ends with
        // id/sl_lifeTime_pay.
        int id = R.id.iv_close;
        // findChildViewById searches below view, and each cast trusts the widget type in the
        // layout; a mismatched type raises ClassCastException rather than the missing-view
        // message.
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivClose != null) {
            id = R.id.iv_vip_guide;
            ImageView ivVipGuide = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivVipGuide != null) {
                id = R.id.mRecyclerView;
                // The local recyclerView is passed to the mRecyclerView parameter; only the
                // reference is kept, with no adapter or layout manager set here.
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.sl_continue;
                    ShadowLayout slContinue = (ShadowLayout) ViewBindings.findChildViewById(view, id);
                    if (slContinue != null) {
                        id = R.id.sl_free_pay;
                        ShadowLayout slFreePay = (ShadowLayout) ViewBindings.findChildViewById(view, id);
                        if (slFreePay != null) {
                            id = R.id.sl_lifeTime_pay;
                            ShadowLayout slLifeTimePay = (ShadowLayout) ViewBindings.findChildViewById(view, id);
                            if (slLifeTimePay != null) {
                                id = R.id.tv_bt_text;
                                TextView tvBtText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvBtText != null) {
                                    id = R.id.tv_explain;
                                    TextView tvExplain = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvExplain != null) {
                                        id = R.id.tv_free_price;
                                        TextView tvFreePrice = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvFreePrice != null) {
                                            id = R.id.tv_free_price_text;
                                            TextView tvFreePriceText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvFreePriceText != null) {
                                                id = R.id.tv_free_price_unit;
                                                TextView tvFreePriceUnit = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvFreePriceUnit != null) {
                                                    id = R.id.tv_liftTime_price;
                                                    TextView tvLiftTimePrice = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvLiftTimePrice != null) {
                                                        id = R.id.tv_liftTime_price_unit;
                                                        TextView tvLiftTimePriceUnit = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvLiftTimePriceUnit != null) {
                                                            id = R.id.tv_liftTime_text;
                                                            TextView tvLiftTimeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvLiftTimeText != null) {
                                                                id = R.id.tv_price_tips;
                                                                TextView tvPriceTips = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (tvPriceTips != null) {
                                                                    id = R.id.tv_restore_purchases;
                                                                    TextView tvRestorePurchases = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (tvRestorePurchases != null) {
                                                                        // Only reached after all sixteen lookups succeed;
                                                                        // the FrameLayout cast on the root is checked only
                                                                        // here.
                                                                        return new ActivityGuideVipBinding((FrameLayout) view, ivClose, ivVipGuide, recyclerView, slContinue, slFreePay, slLifeTimePay, tvBtText, tvExplain, tvFreePrice, tvFreePriceText, tvFreePriceUnit, tvLiftTimePrice, tvLiftTimePriceUnit, tvLiftTimeText, tvPriceTips, tvRestorePurchases);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The numeric ID is turned into its package:type/name form via getResourceName only on
        // this failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
