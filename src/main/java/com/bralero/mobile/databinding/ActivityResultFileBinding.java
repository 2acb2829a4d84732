/*
 * Wraps the views of the activity_result_file layout in one object so callers get typed references
 * instead of repeated lookups. Both inflate overloads build the view tree and hand it to bind.
 * bind finds each required child by id, binds the included toolbar as its own binding, and only
 * then calls the private constructor. A caller holding a binding can therefore use every public
 * field without null checks, and getRoot gives the NestedScrollView to set as content or add to a
 * hierarchy.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.common.scan.view.CustomTextView;
import com.bralero.common.scan.view.RoundCornerImageView;
import com.bralero.mobile.R;
import com.common.scanner.databinding.CommonToolbarBinding;

/**
 * Instances come only from bind, after all eighteen child lookups have succeeded, so no field is
 * ever null.
 */
public final class ActivityResultFileBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so callers see the root as a NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CustomTextView ctMove;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RoundCornerImageView ivCover;

    @NonNull
    public final ImageView ivZip;

    @NonNull
    public final LinearLayout llPhotoAgain;

    @NonNull
    public final LinearLayout llRename;

    @NonNull
    public final RelativeLayout rlAddWatermarkLayout;

    /**
     * A nested binding for an included layout, not a view: reach the toolbar's children through
     * its own fields.
     */
    @NonNull
    public final CommonToolbarBinding topLayout;

    @NonNull
    public final AppCompatTextView tvExportImage;

    @NonNull
    public final AppCompatTextView tvExportPdf;

    @NonNull
    public final AppCompatTextView tvExportWord;

    @NonNull
    public final AppCompatTextView tvFileName;

    @NonNull
    public final CustomTextView tvFileType;

    @NonNull
    public final CustomTextView tvPages;

    @NonNull
    public final CustomTextView tvResultBack;

    @NonNull
    public final CustomTextView tvResultFinish;

    @NonNull
    public final AppCompatTextView tvSaveImage;

    @NonNull
    public final AppCompatTextView tvSaveLongImage;

    /**
     * Private, so a partly filled binding cannot exist. The parameter order matches the call in
     * bind, so adding a view means changing the field, this list and that call together.
     */
    private ActivityResultFileBinding(@NonNull NestedScrollView rootView, @NonNull CustomTextView ctMove,
            @NonNull ImageView icon, @NonNull RoundCornerImageView ivCover, @NonNull ImageView ivZip,
            @NonNull LinearLayout llPhotoAgain, @NonNull LinearLayout llRename,
            @NonNull RelativeLayout rlAddWatermarkLayout, @NonNull CommonToolbarBinding topLayout,
            @NonNull AppCompatTextView tvExportImage, @NonNull AppCompatTextView tvExportPdf,
            @NonNull AppCompatTextView tvExportWord, @NonNull AppCompatTextView tvFileName,
            @NonNull CustomTextView tvFileType, @NonNull CustomTextView tvPages,
            @NonNull CustomTextView tvResultBack, @NonNull CustomTextView tvResultFinish,
            @NonNull AppCompatTextView tvSaveImage, @NonNull AppCompatTextView tvSaveLongImage) {
        this.rootView = rootView;
        this.ctMove = ctMove;
        this.icon = icon;
        this.ivCover = ivCover;
        this.ivZip = ivZip;
        this.llPhotoAgain = llPhotoAgain;
        this.llRename = llRename;
        this.rlAddWatermarkLayout = rlAddWatermarkLayout;
        this.topLayout = topLayout;
        this.tvExportImage = tvExportImage;
        this.tvExportPdf = tvExportPdf;
        this.tvExportWord = tvExportWord;
        this.tvFileName = tvFileName;
        this.tvFileType = tvFileType;
        this.tvPages = tvPages;
        this.tvResultBack = tvResultBack;
        this.tvResultFinish = tvResultFinish;
        this.tvSaveImage = tvSaveImage;
        this.tvSaveLongImage = tvSaveLongImage;
    }

    /**
     * Narrows ViewBinding's View return type, so scroll methods need no cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
     * so they are dropped until the view is added somewhere.
     */
    @NonNull
    public static ActivityResultFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching, so bind always gets the layout root
     * and not the parent. If attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityResultFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_result_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a tree inflated elsewhere. A view found with the right id but the wrong class
     * throws ClassCastException on assignment, not the missing-view error.
     */
    @NonNull
    public static ActivityResultFileBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // The labeled block lets any failed lookup skip the constructor and jump to the error code
        // below. Normal flow never falls out of the block, because it ends in return.
        missingId: {
            // Lookups run in this fixed order, so if several views are missing, only the first one
            // is reported.
            id = R.id.ct_move;
            CustomTextView ctMove = ViewBindings.findChildViewById(rootView, id);
            if (ctMove == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            RoundCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_zip;
            ImageView ivZip = ViewBindings.findChildViewById(rootView, id);
            if (ivZip == null) {
                break missingId;
            }

            id = R.id.ll_photo_again;
            LinearLayout llPhotoAgain = ViewBindings.findChildViewById(rootView, id);
            if (llPhotoAgain == null) {
                break missingId;
            }

            id = R.id.ll_rename;
            LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
            if (llRename == null) {
                break missingId;
            }

            id = R.id.rl_add_watermark_layout;
            RelativeLayout rlAddWatermarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlAddWatermarkLayout == null) {
                break missingId;
            }

            id = R.id.top_layout;
            View topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            // Bound right after it is found, so any failure inside CommonToolbarBinding.bind
            // happens before tv_export_image and the later ids are checked.
            CommonToolbarBinding binding_topLayout = CommonToolbarBinding.bind(topLayout);

            id = R.id.tv_export_image;
            AppCompatTextView tvExportImage = ViewBindings.findChildViewById(rootView, id);
            if (tvExportImage == null) {
                break missingId;
            }

            id = R.id.tv_export_pdf;
            AppCompatTextView tvExportPdf = ViewBindings.findChildViewById(rootView, id);
            if (tvExportPdf == null) {
                break missingId;
            }

            id = R.id.tv_export_word;
            AppCompatTextView tvExportWord = ViewBindings.findChildViewById(rootView, id);
            if (tvExportWord == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_type;
            CustomTextView tvFileType = ViewBindings.findChildViewById(rootView, id);
            if (tvFileType == null) {
                break missingId;
            }

            id = R.id.tv_pages;
            CustomTextView tvPages = ViewBindings.findChildViewById(rootView, id);
            if (tvPages == null) {
                break missingId;
            }

            id = R.id.tv_result_back;
            CustomTextView tvResultBack = ViewBindings.findChildViewById(rootView, id);
            if (tvResultBack == null) {
                break missingId;
            }

            id = R.id.tv_result_finish;
            CustomTextView tvResultFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvResultFinish == null) {
                break missingId;
            }

            id = R.id.tv_save_image;
            AppCompatTextView tvSaveImage = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveImage == null) {
                break missingId;
            }

            id = R.id.tv_save_long_image;
            AppCompatTextView tvSaveLongImage = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveLongImage == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The cast requires the layout's
            // root to be a NestedScrollView, or it throws ClassCastException.
            return new ActivityResultFileBinding((NestedScrollView) rootView, ctMove, icon, ivCover, ivZip,
                    llPhotoAgain, llRename, rlAddWatermarkLayout, binding_topLayout, tvExportImage, tvExportPdf,
                    tvExportWord, tvFileName, tvFileType, tvPages, tvResultBack, tvResultFinish, tvSaveImage,
                    tvSaveLongImage);
        }
        // getResourceName turns the numeric id into a name of the form package:type/entry, for
        // example one ending in id/tv_pages when only tv_pages was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
