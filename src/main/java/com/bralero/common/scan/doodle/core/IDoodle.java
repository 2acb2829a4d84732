package com.bralero.common.scan.doodle.core;

import android.graphics.Bitmap;

/** A picture that strokes are drawn on. */
public interface IDoodle {
    /** Takes back the last stroke; false if there was none. */
    boolean undo();

    /** Puts back up to {@code step} strokes taken back; false if there were none. */
    boolean redo(int step);

    /** Removes every stroke. */
    void clear();

    /** Stroke width, in screen pixels at zoom 1. */
    void setSize(float paintSize);

    float getSize();

    /** Picture pixels per screen pixel at zoom 1. */
    float getUnitSize();

    void setPen(IDoodlePen pen);

    IDoodlePen getPen();

    void setShape(IDoodleShape shape);

    void setColor(IDoodleColor color);

    void setZoomerScale(float scale);

    void setIsDrawableOutside(boolean isDrawableOutside);

    void setDoodleMinScale(float minScale);

    void setDoodleMaxScale(float maxScale);

    void addItem(IDoodleItem item);

    /** The picture with every stroke, at the picture's own size. */
    Bitmap getDoodleBitmap();
}
