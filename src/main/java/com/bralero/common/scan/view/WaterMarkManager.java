package com.bralero.common.scan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Draws a watermark: the text repeated in diagonal rows over a transparent bitmap.
 */
public class WaterMarkManager {

    private final Context context;
    private final int width;
    private final int height;
    private final String text;
    private int fontSize = 16;
    private int fontAlpha = 255;
    private int paintColor;

    public WaterMarkManager(Context context, int width, int height, String text) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.text = text == null ? "" : text;
    }

    /** Size of the text in dp. */
    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /** 0 (invisible) to 255 (opaque). */
    public int getFontAlpha() {
        return fontAlpha;
    }

    public void setFontAlpha(int fontAlpha) {
        this.fontAlpha = fontAlpha;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public Drawable initMarkTextBitmapDrawable() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(paintColor);
        paint.setAlpha(fontAlpha);
        paint.setTextSize(fontSize * context.getResources().getDisplayMetrics().density);
        float textWidth = Math.max(1f, paint.measureText(text));
        float step = paint.getTextSize() * 4;
        canvas.save();
        canvas.rotate(-30, width / 2f, height / 2f);
        // The rows cover more than the bitmap so that the rotation leaves no empty corners.
        int extent = Math.max(width, height);
        for (float y = -extent; y < 2 * extent; y += step) {
            for (float x = -extent; x < 2 * extent; x += textWidth * 1.5f) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
