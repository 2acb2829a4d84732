/*
 * Reads a target width and height for compound drawables from XML. The sizes are applied by
 * overriding setCompoundDrawablesRelative, which sets the bounds of each non-null drawable before
 * passing it to the superclass. The constructor passes the drawables already attached back through
 * that override, so drawables declared in XML also get the size.
 */
package com.bralero.common.scan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bralero.common.scan.R;

/** A TextView whose compound drawables are drawn at the size dtv_drawableWidth x dtv_drawableHeight. */
public class DrawableTextView extends AppCompatTextView {
    private int drawableWidth;
    private int drawableHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        drawableWidth = a.getDimensionPixelSize(R.styleable.DrawableTextView_dtv_drawableWidth, 0);
        drawableHeight = a.getDimensionPixelSize(R.styleable.DrawableTextView_dtv_drawableHeight, 0);
        a.recycle();
        // Drawables declared in XML were attached during super(...), before the two sizes were
        // read. They are set again here so that they pick up the sizes.
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(d[0], d[1], d[2], d[3]);
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        for (Drawable drawable : new Drawable[]{start, top, end, bottom}) {
            // Sizing happens only when both dimensions are positive. Otherwise each drawable keeps
            // whatever bounds it already has.
            if (drawable != null && drawableWidth > 0 && drawableHeight > 0) {
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
            }
        }
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }
}
