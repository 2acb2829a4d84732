// Stand-in for ShadowLayout (com.lihang.ShadowLayout), which Maven Central does not serve: a
// FrameLayout drawn as a rounded panel with its background colour and stroke, its children
// clipped to the rounded corners. XML attributes (optional): hl_cornerRadius, hl_layoutBackground,
// hl_strokeColor, hl_strokeWidth.
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Arrays;

public class ShadowLayout extends FrameLayout {
    private final GradientDrawable panel = new GradientDrawable();
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int background = Color.TRANSPARENT;
        Drawable given = getBackground();
        if (given instanceof ColorDrawable) {
            background = ((ColorDrawable) given).getColor();
        }
        float radius = 0;
        if (attrs != null) {
            String[] names = {"hl_cornerRadius", "hl_layoutBackground", "hl_strokeColor", "hl_strokeWidth"};
            int[] ids = new int[names.length];
            for (int i = 0; i < names.length; i++) {
                ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
            }
            int[] sorted = ids.clone();
            Arrays.sort(sorted);
            TypedArray a = context.obtainStyledAttributes(attrs, sorted);
            radius = a.getDimension(Arrays.binarySearch(sorted, ids[0]), 0);
            background = a.getColor(Arrays.binarySearch(sorted, ids[1]), background);
            strokeColor = a.getColor(Arrays.binarySearch(sorted, ids[2]), strokeColor);
            strokeWidth = a.getDimensionPixelSize(Arrays.binarySearch(sorted, ids[3]), 0);
            a.recycle();
        }
        panel.setCornerRadius(radius);
        panel.setColor(background);
        panel.setStroke(strokeWidth, strokeColor);
        // No shadow is drawn in this stub and no shadow attributes are read; only the panel's
        // colour, corners and stroke are shown.
        setBackground(panel);
        setClipToOutline(true);
    }

    public void setLayoutBackground(int color) {
        panel.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        if (strokeWidth == 0) {
            strokeWidth = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        }
        panel.setStroke(strokeWidth, strokeColor);
        invalidate();
    }
}
