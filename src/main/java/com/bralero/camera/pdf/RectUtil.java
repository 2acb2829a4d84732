package com.bralero.camera.pdf;

import android.graphics.RectF;

/** Geometry of the sticker frames. */
public class RectUtil {

    private RectUtil() {
    }

    /** Scales the rectangle about its centre. */
    public static void scaleRect(RectF rect, float scale) {
        float w = rect.width() * scale, h = rect.height() * scale;
        float cx = rect.centerX(), cy = rect.centerY();
        rect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    /** Moves the rectangle so that its centre turns by {@code degrees} about (cx, cy); its size stays. */
    public static void rotateRect(RectF rect, float cx, float cy, float degrees) {
        double rad = Math.toRadians(degrees);
        float dx = rect.centerX() - cx, dy = rect.centerY() - cy;
        float nx = (float) (cx + dx * Math.cos(rad) - dy * Math.sin(rad));
        float ny = (float) (cy + dx * Math.sin(rad) + dy * Math.cos(rad));
        rect.offset(nx - rect.centerX(), ny - rect.centerY());
    }
}
