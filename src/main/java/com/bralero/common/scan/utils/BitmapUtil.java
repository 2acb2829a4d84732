package com.bralero.common.scan.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Bitmap helpers (the members the build holds so far).
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /** A copy of the background with the foreground drawn centred over it. */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return null;
        }
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        if (foreground != null) {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(foreground, (result.getWidth() - foreground.getWidth()) / 2f,
                    (result.getHeight() - foreground.getHeight()) / 2f, null);
        }
        return result;
    }
}
