package com.bralero.common.scan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bralero.common.scan.weight.FileScanTypeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Bitmap helpers of the scan module: saving, normalising size, certificate sizes, overlays. */
public class BitmapUtil {

    /** Longest side of the working copy the crop and edge detection use. */
    private static final int WORK_MAX_SIDE = 2480;

    private BitmapUtil() {
    }

    /** Writes the bitmap as a JPEG to {@code path}, creating its folders. */
    public static void saveImageToGallery(Context context, Bitmap bmp, String path) {
        if (bmp == null || path == null) return;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** A mutable ARGB_8888 working copy whose longer side is at most 2480 px. */
    public static Bitmap createNewBitmap(Bitmap src) {
        return createNewBitmap(src, WORK_MAX_SIDE);
    }

    /** A mutable ARGB_8888 copy scaled down (never up) so that its longer side is at most maxSide. */
    public static Bitmap createNewBitmap(Bitmap src, int maxSide) {
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        float scale = Math.min(1f, (float) maxSide / Math.max(w, h));
        int nw = Math.max(1, Math.round(w * scale)), nh = Math.max(1, Math.round(h * scale));
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] out = nw == w && nh == h ? px : areaScale(px, w, h, nw, nh);
        Bitmap result = Bitmap.createBitmap(nw, nh, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, nw, 0, 0, nw, nh);
        return result;
    }

    /** Width in pixels of a certificate of this child type on the 2479x3508 A4 page (300 dpi). */
    public static int getCertificateWidth(int fileChildType) {
        return certificateSize(fileChildType)[0];
    }

    /** Height in pixels of a certificate of this child type on the 2479x3508 A4 page (300 dpi). */
    public static int getCertificateHeight(int fileChildType) {
        return certificateSize(fileChildType)[1];
    }

    private static int[] certificateSize(int type) {
        switch (type) {
            case FileScanTypeManager.FILE_HOUSE_ID: // household register page
            case FileScanTypeManager.FILE_PASSPORT: // passport page, 125 x 88 mm
                return new int[]{1476, 1039};
            case FileScanTypeManager.FILE_DRIVING_LICENCE: // driving licence, 88 x 60 mm
            case FileScanTypeManager.FILE_TRAVEL_LICENCE: // vehicle licence
                return new int[]{1039, 709};
            case FileScanTypeManager.FILE_TRAVEL_LICENCE_LONG: // vehicle licence, both halves in one picture
                return new int[]{1039, 1417};
            case FileScanTypeManager.FILE_BUSINESS_LICENCE: // business licence
            case FileScanTypeManager.FILE_GRADUATION: // graduation certificate
                return new int[]{1983, 1400};
            default: // ID card, bank card, residence permit: 85.6 x 54 mm
                return new int[]{1011, 638};
        }
    }

    /**
     * A copy of {@code background} with {@code foreground} laid over it, centred and unscaled,
     * blended by the foreground's alpha.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) return null;
        int w = background.getWidth(), h = background.getHeight();
        int[] px = new int[w * h];
        background.getPixels(px, 0, w, 0, 0, w, h);
        if (foreground != null) {
            int fw = foreground.getWidth(), fh = foreground.getHeight();
            int[] fg = new int[fw * fh];
            foreground.getPixels(fg, 0, fw, 0, 0, fw, fh);
            overlay(px, w, h, fg, fw, fh, (w - fw) / 2, (h - fh) / 2);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }

    /** Draws fg (alpha-blended) into px with its top-left corner at (left, top). */
    public static void overlay(int[] px, int w, int h, int[] fg, int fw, int fh, int left, int top) {
        for (int y = Math.max(0, top); y < Math.min(h, top + fh); y++) {
            for (int x = Math.max(0, left); x < Math.min(w, left + fw); x++) {
                int f = fg[(y - top) * fw + (x - left)];
                int a = f >>> 24;
                if (a == 0) continue;
                int i = y * w + x;
                int b = px[i];
                int ba = b >>> 24;
                int oa = a + ba * (255 - a) / 255;
                int out = oa << 24;
                for (int s = 0; s < 24; s += 8) {
                    int fc = (f >> s) & 0xFF, bc = (b >> s) & 0xFF;
                    int c = oa == 0 ? 0 : (fc * a + bc * ba * (255 - a) / 255) / oa;
                    out |= Math.min(255, c) << s;
                }
                px[i] = out;
            }
        }
    }

    /** Scaling by averaging the source pixels each target pixel covers (nearest pixel when enlarging). */
    public static int[] areaScale(int[] px, int w, int h, int nw, int nh) {
        int[] out = new int[nw * nh];
        for (int y = 0; y < nh; y++) {
            int y0 = y * h / nh, y1 = Math.max(y0 + 1, (y + 1) * h / nh);
            for (int x = 0; x < nw; x++) {
                int x0 = x * w / nw, x1 = Math.max(x0 + 1, (x + 1) * w / nw);
                long a = 0, r = 0, g = 0, b = 0;
                for (int yy = y0; yy < y1; yy++) {
                    for (int xx = x0; xx < x1; xx++) {
                        int c = px[yy * w + xx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                    }
                }
                int n = (y1 - y0) * (x1 - x0);
                out[y * nw + x] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
        return out;
    }
}
