package com.bralero.common.scan.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.List;

/**
 * Joins pages into one long image.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Stacks the bitmaps top to bottom on white, each scaled to the width of the widest; null
     * when there is none.
     */
    public static Bitmap mergeImages(List<Bitmap> bitmaps) {
        int width = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                width = Math.max(width, bitmap.getWidth());
            }
        }
        if (width == 0) {
            return null;
        }
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                height += Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth()));
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                int h = Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth()));
                canvas.drawBitmap(bitmap, null, new Rect(0, top, width, top + h), null);
                top += h;
            }
        }
        return result;
    }
}
