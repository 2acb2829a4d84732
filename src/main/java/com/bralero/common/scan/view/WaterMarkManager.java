/*
 * Holds the watermark's size and text, plus an adjustable font size, alpha and colour, and renders
 * them into a new bitmap each time initMarkTextBitmapDrawable is called. The setters only change
 * fields, so they must be called before rendering to affect the result. Rendering rotates the
 * canvas about the bitmap's centre. It then tiles the text across a square whose side equals the
 * bitmap's diagonal, and shifts every other row by half a column so the copies are staggered.
 */
package com.bralero.common.scan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Builds a transparent width x height watermark: the text repeated in staggered rows, turned
 * diagonally, in the paint colour with the font alpha (0-255) and size (sp).
 */
public class WaterMarkManager {
    /**
     * Angle in degrees passed to Canvas.rotate; a negative value turns the rows counter-clockwise.
     */
    private static final float ANGLE = -30f;

    private final Context context;
    private final int width;
    private final int height;
    private final String text;
    private int fontSize = 16;
    private int fontAlpha = 100;
    private int paintColor = Color.GRAY;

    public WaterMarkManager(Context context, int width, int height, String text) {
        this.context = context;
        this.width = width;
        this.height = height;
        // Null text is stored as empty, which produces a blank bitmap.
        this.text = text == null ? "" : text;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontAlpha() {
        return fontAlpha;
    }

    public void setFontAlpha(int fontAlpha) {
        // Clamped to 0..255; for example, 300 becomes 255 and -5 becomes 0.
        this.fontAlpha = Math.max(0, Math.min(255, fontAlpha));
    }

    public int getPaintColor() {
        return paintColor;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public Drawable initMarkTextBitmapDrawable() {
        // Sizes below 1 are raised to 1, because createBitmap rejects zero dimensions.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(paintColor);
        // Calling setAlpha after setColor replaces the colour's own alpha with fontAlpha.
        paint.setAlpha(fontAlpha);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize,
                context.getResources().getDisplayMetrics()));
        if (!text.isEmpty()) {
            Canvas canvas = new Canvas(bitmap);
            canvas.rotate(ANGLE, width / 2f, height / 2f);
            float textWidth = paint.measureText(text);
            float rowGap = paint.getTextSize() * 4;
            // Each copy is followed by a gap of three text sizes before the next one in the row.
            float columnGap = textWidth + paint.getTextSize() * 3;
            // the rotated rows must still cover the corners, so draw over the diagonal's extent
            float extent = (float) Math.hypot(width, height);
            // For a 300x400 bitmap the extent is 500, so the grid starts at (-100, -50) and spans
            // 500 in each direction around the rotation centre.
            float left = (width - extent) / 2f;
            float top = (height - extent) / 2f;
            int row = 0;
            for (float y = top; y < top + extent; y += rowGap, row++) {
                // Odd rows start half a column further left; for example, a columnGap of 120
                // shifts them by 60.
                float shift = (row % 2) * columnGap / 2f;
                for (float x = left - shift; x < left + extent; x += columnGap) {
                    canvas.drawText(text, x, y, paint);
                }
            }
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
