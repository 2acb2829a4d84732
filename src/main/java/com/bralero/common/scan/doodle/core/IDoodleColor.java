package com.bralero.common.scan.doodle.core;

/** The colour strokes are painted in. */
public interface IDoodleColor {
    int getColor();
}
