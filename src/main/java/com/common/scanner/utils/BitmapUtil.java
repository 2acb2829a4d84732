package com.common.scanner.utils;

import android.graphics.Bitmap;

/** Watermark placement on page images. */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * A copy of {@code src} with {@code watermark} in its bottom-right corner, {@code paddingRight}
     * and {@code paddingBottom} pixels from the edges; null if either bitmap is missing.
     */
    public static Bitmap createWaterMaskRightBottom(Bitmap src, Bitmap watermark, int paddingRight, int paddingBottom) {
        if (src == null || watermark == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        int fw = watermark.getWidth(), fh = watermark.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] fg = new int[fw * fh];
        watermark.getPixels(fg, 0, fw, 0, 0, fw, fh);
        com.bralero.common.scan.utils.BitmapUtil.overlay(px, w, h, fg, fw, fh,
                w - fw - paddingRight, h - fh - paddingBottom);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }
}
