package com.bralero.common.scan.utils;

import android.graphics.Bitmap;

import java.util.List;

/** Page helpers (only the long-image member of this branch). */
public class Utils {

    private Utils() {
    }

    /**
     * One long picture of the pages stacked top to bottom, each scaled to the widest page's width;
     * missing pages are skipped. Null if there is no page.
     */
    public static Bitmap mergeImages(List<Bitmap> bitmaps) {
        int width = 0;
        for (Bitmap b : bitmaps) if (b != null) width = Math.max(width, b.getWidth());
        if (width == 0) return null;
        int height = 0;
        for (Bitmap b : bitmaps) if (b != null) height += scaledHeight(b, width);
        int[] px = new int[width * height];
        int top = 0;
        for (Bitmap b : bitmaps) {
            if (b == null) continue;
            int h = scaledHeight(b, width);
            Bitmap page = b.getWidth() == width ? b : Bitmap.createScaledBitmap(b, width, h, true);
            page.getPixels(px, top * width, width, 0, 0, width, h);
            top += h;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, width, 0, 0, width, height);
        return out;
    }

    private static int scaledHeight(Bitmap b, int width) {
        return Math.max(1, Math.round((float) b.getHeight() * width / b.getWidth()));
    }
}
