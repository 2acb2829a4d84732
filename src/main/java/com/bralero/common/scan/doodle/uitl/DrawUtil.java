/*
 * Static wrappers that pass their arguments straight to the matching Canvas call, with the paint
 * deciding fill, stroke and colour.
 */
package com.bralero.common.scan.doodle.uitl;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Small drawing helpers. */
public class DrawUtil {

    /**
     * No instances; only the static helpers are used.
     */
    private DrawUtil() {
    }

    public static void drawCircle(Canvas canvas, float cx, float cy, float radius, Paint paint) {
        canvas.drawCircle(cx, cy, radius, paint);
    }

    public static void drawRect(Canvas canvas, float left, float top, float right, float bottom, Paint paint) {
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
