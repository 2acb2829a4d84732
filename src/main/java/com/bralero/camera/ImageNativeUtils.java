package com.bralero.camera;

import android.graphics.Bitmap;

/**
 * The camera module's image operations: page filters, the perspective crop and the signature
 * cut-out. Every operation works on the bitmap's pixel array and returns a new ARGB_8888 bitmap;
 * a null input gives null.
 */
public class ImageNativeUtils {

    private ImageNativeUtils() {
    }

    /** Grey page: luminance into R, G and B. */
    public static Bitmap nativeImg2Gray(Bitmap src) {
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int y = luma(c);
            px[i] = (c & 0xFF000000) | (y << 16) | (y << 8) | y;
        }
        return toBitmap(px, w, h);
    }

    /** "Natural" colour: each channel stretched from its 1st to its 99th percentile. */
    public static Bitmap nativeImg2ZL(Bitmap src) {
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        int[] px = pixels(src);
        int[][] hist = new int[3][256];
        for (int c : px) {
            hist[0][(c >> 16) & 0xFF]++;
            hist[1][(c >> 8) & 0xFF]++;
            hist[2][c & 0xFF]++;
        }
        int[][] lut = new int[3][256];
        for (int ch = 0; ch < 3; ch++) {
            int lo = percentile(hist[ch], px.length, 0.01);
            int hi = percentile(hist[ch], px.length, 0.99);
            for (int v = 0; v < 256; v++) {
                lut[ch][v] = hi <= lo ? v : clamp((v - lo) * 255 / (hi - lo));
            }
        }
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000) | (lut[0][(c >> 16) & 0xFF] << 16)
                    | (lut[1][(c >> 8) & 0xFF] << 8) | lut[2][c & 0xFF];
        }
        return toBitmap(px, w, h);
    }

    /**
     * Enhanced page: each channel divided by an estimate of the paper (a coarse per-block maximum,
     * smoothed and interpolated back to full size), so the paper turns white and shadows fade, then
     * a mild contrast. {@code mode} selects nothing yet (callers pass 0).
     */
    public static Bitmap nativeButiStrong(Bitmap src, int mode) {
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        int[] px = pixels(src);
        int block = Math.max(4, Math.max(w, h) / 24);
        int gw = (w + block - 1) / block, gh = (h + block - 1) / block;
        int[][] bg = new int[3][gw * gh];
        for (int y = 0; y < h; y++) {
            int gy = y / block;
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                int g = gy * gw + x / block;
                bg[0][g] = Math.max(bg[0][g], (c >> 16) & 0xFF);
                bg[1][g] = Math.max(bg[1][g], (c >> 8) & 0xFF);
                bg[2][g] = Math.max(bg[2][g], c & 0xFF);
            }
        }
        for (int ch = 0; ch < 3; ch++) bg[ch] = boxBlur(bg[ch], gw, gh, 1);
        for (int y = 0; y < h; y++) {
            float fy = Math.max(0f, Math.min(gh - 1f, (y + 0.5f) / block - 0.5f));
            int y0 = (int) fy, y1 = Math.min(gh - 1, y0 + 1);
            float ty = fy - y0;
            for (int x = 0; x < w; x++) {
                float fx = Math.max(0f, Math.min(gw - 1f, (x + 0.5f) / block - 0.5f));
                int x0 = (int) fx, x1 = Math.min(gw - 1, x0 + 1);
                float tx = fx - x0;
                int i = y * w + x;
                int c = px[i];
                int out = c & 0xFF000000;
                for (int ch = 0; ch < 3; ch++) {
                    int[] b = bg[ch];
                    float p = (b[y0 * gw + x0] * (1 - tx) + b[y0 * gw + x1] * tx) * (1 - ty)
                            + (b[y1 * gw + x0] * (1 - tx) + b[y1 * gw + x1] * tx) * ty;
                    int v = (c >> (16 - ch * 8)) & 0xFF;
                    float n = v * 255f / Math.max(p, 16f);
                    n = (n - 128f) * 1.15f + 128f + 8f;
                    out |= clamp(Math.round(n)) << (16 - ch * 8);
                }
                px[i] = out;
            }
        }
        return toBitmap(px, w, h);
    }

    /**
     * Black and white: a pixel is black where its luminance lies clearly below the mean of its
     * neighbourhood (a window of about 1/30 of the width, summed through an integral image).
     */
    public static Bitmap nativeBandW(Bitmap src) {
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        int[] px = pixels(src);
        long[] integral = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            long row = 0;
            for (int x = 0; x < w; x++) {
                row += luma(px[y * w + x]);
                integral[(y + 1) * (w + 1) + x + 1] = integral[y * (w + 1) + x + 1] + row;
            }
        }
        int r = Math.max(2, w / 60);
        for (int y = 0; y < h; y++) {
            int ya = Math.max(0, y - r), yb = Math.min(h, y + r + 1);
            for (int x = 0; x < w; x++) {
                int xa = Math.max(0, x - r), xb = Math.min(w, x + r + 1);
                long sum = integral[yb * (w + 1) + xb] - integral[ya * (w + 1) + xb]
                        - integral[yb * (w + 1) + xa] + integral[ya * (w + 1) + xa];
                int count = (xb - xa) * (yb - ya);
                int i = y * w + x;
                boolean black = luma(px[i]) * count < sum - 10L * count;
                px[i] = (px[i] & 0xFF000000) | (black ? 0 : 0xFFFFFF);
            }
        }
        return toBitmap(px, w, h);
    }

    /**
     * Perspective crop: the quadrilateral TL(x0,y0), TR(x1,y1), BR(x2,y2), BL(x3,y3) in
     * {@code src} pixels becomes an upright rectangle as wide as its longer horizontal edge and as
     * high as its longer vertical edge; each corner of the quadrilateral lands on the matching
     * corner of the result. A missing or degenerate quadrilateral gives a copy of {@code src}.
     */
    public static Bitmap nativeGetPTimg(Bitmap src, long[] pts, int mode) {
        if (src == null) return null;
        int sw = src.getWidth(), sh = src.getHeight();
        int[] px = pixels(src);
        if (pts == null || pts.length < 8) return toBitmap(px, sw, sh);
        double[] p = new double[8];
        for (int i = 0; i < 8; i++) {
            p[i] = Math.max(0, Math.min(i % 2 == 0 ? sw - 1 : sh - 1, pts[i]));
        }
        int ow = (int) Math.round(Math.max(dist(p, 0, 1), dist(p, 3, 2))) + 1;
        int oh = (int) Math.round(Math.max(dist(p, 0, 3), dist(p, 1, 2))) + 1;
        double[] m = ow < 3 || oh < 3 ? null : homography(new double[]{
                0, 0, ow - 1, 0, ow - 1, oh - 1, 0, oh - 1}, p);
        if (m == null) return toBitmap(px, sw, sh);
        int[] out = new int[ow * oh];
        for (int y = 0; y < oh; y++) {
            for (int x = 0; x < ow; x++) {
                double d = m[6] * x + m[7] * y + 1;
                double sx = (m[0] * x + m[1] * y + m[2]) / d;
                double sy = (m[3] * x + m[4] * y + m[5]) / d;
                out[y * ow + x] = bilinear(px, sw, sh, sx, sy);
            }
        }
        return toBitmap(out, ow, oh);
    }

    /**
     * Signature cut-out: an Otsu threshold on luminance splits ink from paper; ink keeps its colour
     * and stays opaque, paper becomes fully transparent.
     */
    public static Bitmap nativeNameSignPic(Bitmap src) {
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        int[] px = pixels(src);
        int[] hist = new int[256];
        for (int c : px) hist[luma(c)]++;
        int t = otsu(hist, px.length);
        for (int i = 0; i < px.length; i++) {
            px[i] = luma(px[i]) <= t ? (px[i] | 0xFF000000) : 0;
        }
        return toBitmap(px, w, h);
    }

    // ---- helpers ----

    static int[] pixels(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        return px;
    }

    static Bitmap toBitmap(int[] px, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    static int luma(int c) {
        return (299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    private static int percentile(int[] hist, int total, double q) {
        long target = (long) (total * q), acc = 0;
        for (int v = 0; v < 256; v++) {
            acc += hist[v];
            if (acc > target) return v;
        }
        return 255;
    }

    static int otsu(int[] hist, int total) {
        long sumAll = 0;
        for (int v = 0; v < 256; v++) sumAll += (long) v * hist[v];
        long sumB = 0;
        int wB = 0, best = 127;
        double bestVar = -1;
        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            if (wB == 0) continue;
            int wF = total - wB;
            if (wF == 0) break;
            sumB += (long) t * hist[t];
            double mB = (double) sumB / wB, mF = (double) (sumAll - sumB) / wF;
            double var = (double) wB * wF * (mB - mF) * (mB - mF);
            if (var > bestVar) {
                bestVar = var;
                best = t;
            }
        }
        return best;
    }

    private static int[] boxBlur(int[] a, int w, int h, int r) {
        int[] out = new int[a.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sum = 0, n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    for (int dx = -r; dx <= r; dx++) {
                        int yy = y + dy, xx = x + dx;
                        if (yy >= 0 && yy < h && xx >= 0 && xx < w) {
                            sum += a[yy * w + xx];
                            n++;
                        }
                    }
                }
                out[y * w + x] = sum / n;
            }
        }
        return out;
    }

    private static double dist(double[] p, int a, int b) {
        return Math.hypot(p[2 * a] - p[2 * b], p[2 * a + 1] - p[2 * b + 1]);
    }

    private static int bilinear(int[] px, int w, int h, double x, double y) {
        x = Math.max(0, Math.min(w - 1, x));
        y = Math.max(0, Math.min(h - 1, y));
        int x0 = (int) x, y0 = (int) y;
        int x1 = Math.min(w - 1, x0 + 1), y1 = Math.min(h - 1, y0 + 1);
        double tx = x - x0, ty = y - y0;
        int c00 = px[y0 * w + x0], c10 = px[y0 * w + x1], c01 = px[y1 * w + x0], c11 = px[y1 * w + x1];
        int out = 0;
        for (int s = 0; s < 32; s += 8) {
            double v = (((c00 >>> s) & 0xFF) * (1 - tx) + ((c10 >>> s) & 0xFF) * tx) * (1 - ty)
                    + (((c01 >>> s) & 0xFF) * (1 - tx) + ((c11 >>> s) & 0xFF) * tx) * ty;
            out |= clamp((int) Math.round(v)) << s;
        }
        return out;
    }

    /**
     * The 3x3 projective map (h22 = 1, returned as 8 values row by row) that takes the four points
     * {@code from} onto the four points {@code to}; null if the points are degenerate.
     */
    private static double[] homography(double[] from, double[] to) {
        double[][] a = new double[8][9];
        for (int i = 0; i < 4; i++) {
            double x = from[2 * i], y = from[2 * i + 1], u = to[2 * i], v = to[2 * i + 1];
            a[2 * i] = new double[]{x, y, 1, 0, 0, 0, -x * u, -y * u, u};
            a[2 * i + 1] = new double[]{0, 0, 0, x, y, 1, -x * v, -y * v, v};
        }
        for (int c = 0; c < 8; c++) {
            int piv = c;
            for (int r = c + 1; r < 8; r++) if (Math.abs(a[r][c]) > Math.abs(a[piv][c])) piv = r;
            if (Math.abs(a[piv][c]) < 1e-9) return null;
            double[] t = a[c];
            a[c] = a[piv];
            a[piv] = t;
            for (int r = 0; r < 8; r++) {
                if (r == c) continue;
                double f = a[r][c] / a[c][c];
                for (int k = c; k < 9; k++) a[r][k] -= f * a[c][k];
            }
        }
        double[] m = new double[8];
        for (int i = 0; i < 8; i++) m[i] = a[i][8] / a[i][i];
        return m;
    }
}
