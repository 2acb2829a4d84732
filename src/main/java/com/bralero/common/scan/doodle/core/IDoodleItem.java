package com.bralero.common.scan.doodle.core;

import android.graphics.Canvas;

/** Something drawn on the doodle, in picture coordinates. */
public interface IDoodleItem {
    IDoodlePen getPen();

    /** Draws the item on a canvas in picture coordinates. */
    void draw(Canvas canvas);

    /** Applies the item to the picture's pixels; {@code original} is the untouched picture. */
    void apply(int[] pixels, int[] original, int width, int height);
}
