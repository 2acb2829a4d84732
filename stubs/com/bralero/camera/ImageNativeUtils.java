/*
 * Stands in for the app's native image library (libImageNative, not available on this host):
 * the page filters FileDataUtils calls, written in Java over the bitmap's pixels.
 */
package com.bralero.camera;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageNativeUtils {

    private static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    private static Bitmap toBitmap(Bitmap like, int[] px) {
        Bitmap out = Bitmap.createBitmap(like.getWidth(), like.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, like.getWidth(), 0, 0, like.getWidth(), like.getHeight());
        return out;
    }

    private static int luma(int c) {
        return (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(255, v);
    }

    /** Grey page. */
    public static Bitmap nativeImg2Gray(Bitmap bitmap) {
        int[] px = pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            int y = luma(px[i]);
            px[i] = Color.argb(Color.alpha(px[i]), y, y, y);
        }
        return toBitmap(bitmap, px);
    }

    /** Colour page with its levels stretched to the full range. */
    public static Bitmap nativeImg2ZL(Bitmap bitmap) {
        int[] px = pixels(bitmap);
        int min = 255;
        int max = 0;
        for (int c : px) {
            int y = luma(c);
            min = Math.min(min, y);
            max = Math.max(max, y);
        }
        int range = Math.max(1, max - min);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = Color.argb(Color.alpha(c),
                    clamp((Color.red(c) - min) * 255 / range),
                    clamp((Color.green(c) - min) * 255 / range),
                    clamp((Color.blue(c) - min) * 255 / range));
        }
        return toBitmap(bitmap, px);
    }

    /** Brightened page: lighter, with more contrast, the paper pushed to white. */
    public static Bitmap nativeButiStrong(Bitmap bitmap, int level) {
        int[] px = pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = Color.argb(Color.alpha(c), bright(Color.red(c)), bright(Color.green(c)),
                    bright(Color.blue(c)));
        }
        return toBitmap(bitmap, px);
    }

    private static int bright(int v) {
        return clamp((v - 128) * 13 / 10 + 128 + 40);
    }

    /** Black and white page, split at the mean brightness. */
    public static Bitmap nativeBandW(Bitmap bitmap) {
        int[] px = pixels(bitmap);
        long sum = 0;
        for (int c : px) {
            sum += luma(c);
        }
        int threshold = px.length == 0 ? 128 : (int) (sum / px.length);
        for (int i = 0; i < px.length; i++) {
            int v = luma(px[i]) < threshold ? 0 : 255;
            px[i] = Color.argb(Color.alpha(px[i]), v, v, v);
        }
        return toBitmap(bitmap, px);
    }
}
