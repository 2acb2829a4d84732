/*
 * Gives typed access to the activity_file_result layout, a LinearLayout root with eighteen
 * required children: four CustomTextViews, two ImageViews, nine LinearLayouts, a RecyclerView, a
 * ShadowLayout and a TextView. Both inflate overloads inflate the layout and delegate to bind,
 * which may also be called directly on an existing view. bind checks each child in turn with
 * nested null tests and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID. Nothing is cached or shared, and each
 * successful bind call returns a new binding over the views it was given.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;
import com.lihang.ShadowLayout;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * so bind is the only way to create one.
 */
public final class ActivityFileResultBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind requires it to be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final CustomTextView ctMove;

    public final CustomTextView ctPageNum;

    public final CustomTextView ctSelectAll;

    public final ImageView ivAddWatermark;

    public final ImageView ivBack;

    /**
     * The nine LinearLayout fields from llExportImage to llShareOrcLayout are separate child
     * containers, each required by bind; none may be absent from the layout.
     */
    public final LinearLayout llExportImage;

    public final LinearLayout llExportPdf;

    public final LinearLayout llExportTxt;

    public final LinearLayout llExportWord;

    public final LinearLayout llExportWordImage;

    public final LinearLayout llSaveImage;

    public final LinearLayout llSaveLongImage;

    public final LinearLayout llShareImgLayout;

    public final LinearLayout llShareOrcLayout;

    /**
     * RecyclerView found under ID mRecyclerView; only the reference is held, and this class sets
     * no adapter or layout manager on it.
     */
    public final RecyclerView mRecyclerView;

    /**
     * ShadowLayout from the com.lihang library, stored with that concrete type so its own API is
     * reachable without casting.
     */
    public final ShadowLayout slWatermarkLayout;

    public final TextView tvTitle;

    public final CustomTextView tvToHome;

    /**
     * Takes the root plus all 18 child views in the same order as the fields. bind passes them
     * positionally, so reordering parameters without updating that call would silently swap
     * same-typed views such as the CustomTextViews or LinearLayouts.
     */
    private ActivityFileResultBinding(LinearLayout rootView, CustomTextView ctMove,
            CustomTextView ctPageNum, CustomTextView ctSelectAll, ImageView ivAddWatermark,
            ImageView ivBack, LinearLayout llExportImage, LinearLayout llExportPdf,
            LinearLayout llExportTxt, LinearLayout llExportWord, LinearLayout llExportWordImage,
            LinearLayout llSaveImage, LinearLayout llSaveLongImage, LinearLayout llShareImgLayout,
            LinearLayout llShareOrcLayout, RecyclerView mRecyclerView, ShadowLayout slWatermarkLayout,
            TextView tvTitle, CustomTextView tvToHome) {
        this.rootView = rootView;
        this.ctMove = ctMove;
        this.ctPageNum = ctPageNum;
        this.ctSelectAll = ctSelectAll;
        this.ivAddWatermark = ivAddWatermark;
        this.ivBack = ivBack;
        this.llExportImage = llExportImage;
        this.llExportPdf = llExportPdf;
        this.llExportTxt = llExportTxt;
        this.llExportWord = llExportWord;
        this.llExportWordImage = llExportWordImage;
        this.llSaveImage = llSaveImage;
        this.llSaveLongImage = llSaveLongImage;
        this.llShareImgLayout = llShareImgLayout;
        this.llShareOrcLayout = llShareOrcLayout;
        this.mRecyclerView = mRecyclerView;
        this.slWatermarkLayout = slWatermarkLayout;
        this.tvTitle = tvTitle;
        this.tvToHome = tvToHome;
    }

    /**
     * Returns the stored root with its concrete LinearLayout type, narrowing the View return type
     * of ViewBinding.getRoot.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience overload with no parent: the root gets no parent-derived layout params and is
     * not attached anywhere.
     */
    public static ActivityFileResultBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static ActivityFileResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done by addView below, so bind
        // receives the layout root rather than the parent. Passing attachToParent true with a null
        // viewGroup throws at addView.
        View root = layoutInflater.inflate(R.layout.activity_file_result, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the 18 children in a fixed order and stops at the first one that is absent;
     * ViewBindings.findChildViewById searches the children of view, not view itself.
     */
    public static ActivityFileResultBinding bind(View view) {
        // id is reassigned before every lookup, so at the throw it names the view that was not
        // found. For example, if ct_move, ct_page_num and ct_select_all resolve but
        // iv_add_watermark does not, the message ends with id/iv_add_watermark.
        int id = R.id.ct_move;
        // Each cast assumes the view with that ID has this type; a different widget type under the
        // same ID causes ClassCastException instead of the missing-view error.
        CustomTextView ctMove = (CustomTextView) ViewBindings.findChildViewById(view, id);
        if (ctMove != null) {
            id = R.id.ct_page_num;
            CustomTextView ctPageNum = (CustomTextView) ViewBindings.findChildViewById(view, id);
            if (ctPageNum != null) {
                id = R.id.ct_select_all;
                CustomTextView ctSelectAll = (CustomTextView) ViewBindings.findChildViewById(view, id);
                if (ctSelectAll != null) {
                    id = R.id.iv_add_watermark;
                    ImageView ivAddWatermark = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivAddWatermark != null) {
                        id = R.id.iv_back;
                        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivBack != null) {
                            id = R.id.ll_export_image;
                            LinearLayout llExportImage = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (llExportImage != null) {
                                id = R.id.ll_export_pdf;
                                LinearLayout llExportPdf = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (llExportPdf != null) {
                                    id = R.id.ll_export_txt;
                                    LinearLayout llExportTxt = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (llExportTxt != null) {
                                        id = R.id.ll_export_word;
                                        LinearLayout llExportWord = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (llExportWord != null) {
                                            id = R.id.ll_export_word_image;
                                            LinearLayout llExportWordImage = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (llExportWordImage != null) {
                                                id = R.id.ll_save_image;
                                                LinearLayout llSaveImage = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (llSaveImage != null) {
                                                    id = R.id.ll_save_long_image;
                                                    LinearLayout llSaveLongImage = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (llSaveLongImage != null) {
                                                        id = R.id.ll_share_img_layout;
                                                        LinearLayout llShareImgLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (llShareImgLayout != null) {
                                                            id = R.id.ll_share_orc_layout;
                                                            LinearLayout llShareOrcLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (llShareOrcLayout != null) {
                                                                id = R.id.mRecyclerView;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                if (recyclerView != null) {
                                                                    id = R.id.sl_watermark_layout;
                                                                    ShadowLayout slWatermarkLayout = (ShadowLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (slWatermarkLayout != null) {
                                                                        id = R.id.tv_title;
                                                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (tvTitle != null) {
                                                                            id = R.id.tv_to_home;
                                                                            CustomTextView tvToHome = (CustomTextView) ViewBindings.findChildViewById(view, id);
                                                                            if (tvToHome != null) {
                                                                                // Reached only when all 18 lookups succeed; the root
                                                                                // cast to LinearLayout fails with ClassCastException
                                                                                // if the layout's root changes type.
                                                                                return new ActivityFileResultBinding((LinearLayout) view, ctMove, ctPageNum, ctSelectAll, ivAddWatermark, ivBack, llExportImage, llExportPdf, llExportTxt, llExportWord, llExportWordImage, llSaveImage, llSaveLongImage, llShareImgLayout, llShareOrcLayout, recyclerView, slWatermarkLayout, tvTitle, tvToHome);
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
            }
        }
        // getResourceName turns the numeric ID into its package:type/name string, and it runs only
        // on the failure path.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
