/*
 * View binding for the brush layout. inflate builds the view tree from R.layout.layout_brush and
 * hands it to bind, which looks up every required child by id and packs them into a holder of
 * final fields. The root must be a LinearLayout, since it is both returned by getRoot and exposed
 * as llBrush. Lookups stop at the first absent id and throw a NullPointerException naming that
 * id's resource, so a layout missing any of these children fails at bind time rather than on later
 * use.
 */
package com.bralero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralero.mobile.R;

public final class LayoutBrushBinding implements ViewBinding {

    public final FrameLayout flContainer;

    public final ImageView ivCancel;

    public final ImageView ivLeft;

    public final ImageView ivReset;

    public final ImageView ivRight;

    public final ImageView ivSave;

    /**
     * Same object as llBrush; bind passes the cast root for both.
     */
    private final LinearLayout rootView;

    public final LinearLayout llBrush;

    public final RadioButton rbBrush;

    public final RadioButton rbEraser;

    public final RadioGroup rgBrush;

    public final SeekBar seekBar;

    public final AppCompatTextView tvBrushTips;

    private LayoutBrushBinding(LinearLayout rootView, FrameLayout flContainer, ImageView ivCancel,
                               ImageView ivLeft, ImageView ivReset, ImageView ivRight, ImageView ivSave, LinearLayout llBrush,
                               RadioButton rbBrush, RadioButton rbEraser, RadioGroup rgBrush, SeekBar seekBar,
                               AppCompatTextView tvBrushTips) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivCancel = ivCancel;
        this.ivLeft = ivLeft;
        this.ivReset = ivReset;
        this.ivRight = ivRight;
        this.ivSave = ivSave;
        this.llBrush = llBrush;
        this.rbBrush = rbBrush;
        this.rbEraser = rbEraser;
        this.rgBrush = rgBrush;
        this.seekBar = seekBar;
        this.tvBrushTips = tvBrushTips;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent-supplied layout params and is not
     * attached anywhere.
     */
    public static LayoutBrushBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach. A given parent only supplies layout params, and
     * attaching is done afterwards with addView. Passing attachToParent true with a null parent
     * throws.
     */
    public static LayoutBrushBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_brush, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutBrushBinding bind(View rootView) {
        // Holds the id being looked up, so after a break it names the first missing view.
        int id;
        // Breaking out of this labeled block skips the constructor and reaches the exception
        // below.
        missingId:
        {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_reset;
            ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
            if (ivReset == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            // No lookup here: the root itself is the brush LinearLayout, and the cast throws
            // ClassCastException for any other root type.
            LinearLayout llBrush = (LinearLayout) rootView;

            id = R.id.rb_brush;
            RadioButton rbBrush = ViewBindings.findChildViewById(rootView, id);
            if (rbBrush == null) {
                break missingId;
            }

            id = R.id.rb_eraser;
            RadioButton rbEraser = ViewBindings.findChildViewById(rootView, id);
            if (rbEraser == null) {
                break missingId;
            }

            id = R.id.rg_brush;
            RadioGroup rgBrush = ViewBindings.findChildViewById(rootView, id);
            if (rgBrush == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_brush_tips;
            AppCompatTextView tvBrushTips = ViewBindings.findChildViewById(rootView, id);
            if (tvBrushTips == null) {
                break missingId;
            }

            // Reached only when all eleven lookups found a view.
            return new LayoutBrushBinding((LinearLayout) rootView, flContainer, ivCancel, ivLeft, ivReset,
                    ivRight, ivSave, llBrush, rbBrush, rbEraser, rgBrush, seekBar, tvBrushTips);
        }
        // Example: if iv_reset is absent, id still holds R.id.iv_reset and the message ends with
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
