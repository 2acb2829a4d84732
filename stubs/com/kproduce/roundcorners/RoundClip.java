// Part of the stand-in for RoundCorners (com.kproduce.roundcorners), which Maven Central does not
// serve: the rounded-rectangle path a view is clipped to. The radius comes from the optional XML
// attribute rRadius, 8dp when it is not given.
package com.kproduce.roundcorners;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

class RoundClip {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    float radius;

    RoundClip(Context context, AttributeSet attrs) {
        radius = 8 * context.getResources().getDisplayMetrics().density;
        int id = context.getResources().getIdentifier("rRadius", "attr", context.getPackageName());
        if (attrs != null && id != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            radius = a.getDimension(0, radius);
            a.recycle();
        }
    }

    void onSizeChanged(int width, int height) {
        rect.set(0, 0, width, height);
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    void clip(Canvas canvas) {
        canvas.clipPath(path);
    }
}
