/*
 * Holds one colour int fixed at construction; getColor returns it as given, with no alpha or range
 * checks.
 */
package com.bralero.common.scan.doodle;

import com.bralero.common.scan.doodle.core.IDoodleColor;

/** A plain ARGB colour. */
public class DoodleColor implements IDoodleColor {
    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }
}
