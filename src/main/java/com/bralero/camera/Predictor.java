package com.bralero.camera;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/**
 * Finds a document's four corners in a photo: on a reduced copy, an Otsu threshold marks the
 * bright pixels, the largest connected bright region is taken as the page, and its extreme points
 * (smallest and largest x+y and x-y) are its corners. No region of a reasonable size gives the
 * whole picture's corners.
 */
public class Predictor {

    private static final int WORK_SIDE = 256;

    private Bitmap input;

    /** The detector needs no model, so it is always ready. */
    public boolean isLoaded() {
        return true;
    }

    public void setInputImage(Bitmap bitmap) {
        input = bitmap;
    }

    public Bitmap inputImage() {
        return input;
    }

    /** The corners TL, TR, BR, BL as x0,y0,...,x3,y3 in pixels of the input image. */
    public long[] process() {
        Bitmap src = input;
        if (src == null) return new long[8];
        int w = src.getWidth(), h = src.getHeight();
        long[] full = {0, 0, w - 1, 0, w - 1, h - 1, 0, h - 1};
        float scale = Math.min(1f, (float) WORK_SIDE / Math.max(w, h));
        int sw = Math.max(1, Math.round(w * scale)), sh = Math.max(1, Math.round(h * scale));
        int[] px = ImageNativeUtils.pixels(src);
        int[] lum = new int[sw * sh];
        int[] hist = new int[256];
        for (int y = 0; y < sh; y++) {
            int yy = Math.min(h - 1, (int) (y / scale));
            for (int x = 0; x < sw; x++) {
                int v = ImageNativeUtils.luma(px[yy * w + Math.min(w - 1, (int) (x / scale))]);
                lum[y * sw + x] = v;
                hist[v]++;
            }
        }
        int t = ImageNativeUtils.otsu(hist, lum.length);
        int[] label = new int[lum.length];
        int best = 0, bestSize = 0, next = 0;
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int i = 0; i < lum.length; i++) {
            if (lum[i] <= t || label[i] != 0) continue;
            int id = ++next, size = 0;
            label[i] = id;
            queue.add(i);
            while (!queue.isEmpty()) {
                int p = queue.poll();
                size++;
                int x = p % sw, y = p / sw;
                if (x > 0) visit(p - 1, t, lum, label, id, queue);
                if (x < sw - 1) visit(p + 1, t, lum, label, id, queue);
                if (y > 0) visit(p - sw, t, lum, label, id, queue);
                if (y < sh - 1) visit(p + sw, t, lum, label, id, queue);
            }
            if (size > bestSize) {
                bestSize = size;
                best = id;
            }
        }
        if (best == 0 || bestSize < lum.length / 20) return full;
        int[] corner = new int[4];
        int[] score = {Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE};
        for (int i = 0; i < lum.length; i++) {
            if (label[i] != best) continue;
            int x = i % sw, y = i / sw;
            if (x + y < score[0]) { score[0] = x + y; corner[0] = i; }
            if (x - y > score[1]) { score[1] = x - y; corner[1] = i; }
            if (x + y > score[2]) { score[2] = x + y; corner[2] = i; }
            if (x - y < score[3]) { score[3] = x - y; corner[3] = i; }
        }
        long[] out = new long[8];
        for (int k = 0; k < 4; k++) {
            int x = corner[k] % sw, y = corner[k] / sw;
            out[2 * k] = Math.min(w - 1, Math.round((x + (k == 1 || k == 2 ? 1 : 0)) / scale));
            out[2 * k + 1] = Math.min(h - 1, Math.round((y + (k >= 2 ? 1 : 0)) / scale));
        }
        return out;
    }

    private static void visit(int p, int t, int[] lum, int[] label, int id, ArrayDeque<Integer> q) {
        if (label[p] == 0 && lum[p] > t) {
            label[p] = id;
            q.add(p);
        }
    }
}
