/*
 * A stroke is kept in two forms that addPoint updates together: an android Path that draw renders
 * on a canvas, and a flat point array that apply rasterises into a raw pixel buffer. Pen, colour,
 * width and clip are fixed at construction and shared by both forms.
 */
package com.bralero.common.scan.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bralero.common.scan.doodle.core.IDoodlePen;
import com.bralero.common.scan.doodle.core.IDoodleItem;

import java.util.BitSet;

/**
 * A free-hand stroke in picture coordinates: a line of the given width through its points, kept
 * inside a clip rectangle. A brush stroke paints its colour; an eraser stroke restores the
 * untouched picture.
 */
public class DoodlePath implements IDoodleItem {
    private final IDoodlePen pen;
    private final int color;
    private final float width;
    private final RectF clip;
    private final Path path = new Path();
    private float[] points = new float[32];
    private int count;

    /**
     * Width is raised to at least 1; the clip is copied, so later changes to the caller's
     * rectangle do not move the stroke.
     */
    public DoodlePath(IDoodlePen pen, int color, float width, RectF clip) {
        this.pen = pen;
        this.color = color;
        this.width = Math.max(1f, width);
        this.clip = new RectF(clip);
    }

    public void addPoint(float x, float y) {
        // The buffer holds x,y pairs: 32 floats fit 16 points, and adding the 17th doubles it to
        // 64.
        if (count * 2 + 2 > points.length) points = java.util.Arrays.copyOf(points, points.length * 2);
        points[count * 2] = x;
        points[count * 2 + 1] = y;
        if (count == 0) path.moveTo(x, y);
        else path.lineTo(x, y);
        count++;
    }

    public int getPointCount() {
        return count;
    }

    @Override
    public IDoodlePen getPen() {
        return pen;
    }

    /** Draws a brush stroke with a paint; eraser strokes are shown through {@link #apply}. */
    @Override
    public void draw(Canvas canvas) {
        if (pen != DoodlePen.BRUSH) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        canvas.save();
        canvas.clipRect(clip);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public void apply(int[] pixels, int[] original, int w, int h) {
        if (count == 0) return;
        // Coverage is gathered first so pixels under overlapping discs are blended once, not once
        // per disc.
        BitSet covered = new BitSet(w * h);
        float r = width / 2f;
        // The clip is rounded outward and limited to the w by h image; pixels and original are
        // indexed row by row as y*w+x.
        int left = Math.max(0, (int) Math.floor(clip.left)), top = Math.max(0, (int) Math.floor(clip.top));
        int right = Math.min(w, (int) Math.ceil(clip.right)), bottom = Math.min(h, (int) Math.ceil(clip.bottom));
        // The first point is stamped alone because the segment loop below starts at k = 1.
        stamp(covered, points[0], points[1], r, w, left, top, right, bottom);
        // Discs are stamped along each segment every half radius, at least 0.5 px: width 8 gives r
        // 4 and step 2, so a 10 px segment gets 5 stamps.
        float step = Math.max(0.5f, r / 2f);
        for (int i = 1; i < count; i++) {
            float x0 = points[2 * i - 2], y0 = points[2 * i - 1], x1 = points[2 * i], y1 = points[2 * i + 1];
            float len = (float) Math.hypot(x1 - x0, y1 - y0);
            int n = Math.max(1, (int) Math.ceil(len / step));
            for (int k = 1; k <= n; k++) {
                float t = (float) k / n;
                stamp(covered, x0 + (x1 - x0) * t, y0 + (y1 - y0) * t, r, w, left, top, right, bottom);
            }
        }
        int a = color >>> 24;
        for (int i = covered.nextSetBit(0); i >= 0; i = covered.nextSetBit(i + 1)) {
            if (pen == DoodlePen.ERASER) {
                pixels[i] = original[i];
            } else if (pen == DoodlePen.BRUSH) {
                int b = pixels[i];
                int out = 0xFF000000;
                for (int s = 0; s < 24; s += 8) {
                    // Each colour channel is mixed by the pen colour's alpha: with alpha 128, pen
                    // red 255 over red 0 gives 255*128/255 = 128; the result is always opaque.
                    int c = (((color >> s) & 0xFF) * a + ((b >> s) & 0xFF) * (255 - a)) / 255;
                    out |= c << s;
                }
                pixels[i] = out;
            }
        }
    }

    private static void stamp(BitSet covered, float cx, float cy, float r, int w,
                              int left, int top, int right, int bottom) {
        int y0 = Math.max(top, (int) Math.floor(cy - r)), y1 = Math.min(bottom - 1, (int) Math.ceil(cy + r));
        int x0 = Math.max(left, (int) Math.floor(cx - r)), x1 = Math.min(right - 1, (int) Math.ceil(cx + r));
        float r2 = r * r;
        for (int y = y0; y <= y1; y++) {
            float dy = y + 0.5f - cy;
            for (int x = x0; x <= x1; x++) {
                float dx = x + 0.5f - cx;
                // A pixel counts when its centre, at x+0.5 and y+0.5, lies within r of the disc
                // centre.
                if (dx * dx + dy * dy <= r2) covered.set(y * w + x);
            }
        }
    }
}
