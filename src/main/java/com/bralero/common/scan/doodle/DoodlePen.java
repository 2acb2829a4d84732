package com.bralero.common.scan.doodle;

import com.bralero.common.scan.doodle.core.IDoodlePen;

/** Pens: BRUSH paints in the current colour, ERASER brings back the untouched picture. */
public enum DoodlePen implements IDoodlePen {
    BRUSH, ERASER, MOSAIC, COPY, TEXT, BITMAP
}
