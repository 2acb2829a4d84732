/*
 * Reads corner radius, stroke colour, stroke width and fill colour from XML attributes in the
 * three-argument constructor, then installs a GradientDrawable background through setSolidColor.
 * The drawable is created on the first setSolidColor call, and radius and stroke are fixed at that
 * moment; later calls change only the fill. If there is no fill colour and no positive stroke
 * width, no shape is installed and the view keeps its own background until setSolidColor is called
 * from code.
 */
package com.bralero.common.scan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bralero.common.scan.R;

/**
 * A text "button": a rounded shape filled with ctv_solidColor and edged with ctv_strokeColor /
 * ctv_strokeWidth, corners ctv_radius. Without those attributes the view keeps its own background.
 */
public class CustomTextView extends AppCompatTextView {
    /**
     * Null until the first setSolidColor call, and reused after that; while it is null the view's
     * own background is still in place.
     */
    private GradientDrawable shape;
    private float radius;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        radius = a.getDimension(R.styleable.CustomTextView_ctv_radius, 0);
        strokeColor = a.getColor(R.styleable.CustomTextView_ctv_strokeColor, Color.TRANSPARENT);
        strokeWidth = a.getDimensionPixelSize(R.styleable.CustomTextView_ctv_strokeWidth, 0);
        boolean hasSolid = a.hasValue(R.styleable.CustomTextView_ctv_solidColor);
        int solid = a.getColor(R.styleable.CustomTextView_ctv_solidColor, Color.TRANSPARENT);
        a.recycle();
        // A stroke alone is enough to install the shape, and its fill then falls back to
        // transparent. For example, a 2px stroke with no solid colour gives an outlined,
        // transparent box.
        if (hasSolid || strokeWidth > 0) {
            setSolidColor(solid);
        }
    }

    /** Fills the rounded background with the colour. */
    public void setSolidColor(int color) {
        if (shape == null) {
            shape = new GradientDrawable();
            // Radius and stroke are applied only when the drawable is created. Later calls do not
            // reapply these fields.
            shape.setCornerRadius(radius);
            shape.setStroke(strokeWidth, strokeColor);
            setBackground(shape);
        }
        shape.setColor(color);
        invalidate();
    }
}
