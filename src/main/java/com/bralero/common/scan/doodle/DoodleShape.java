package com.bralero.common.scan.doodle;

import com.bralero.common.scan.doodle.core.IDoodleShape;

/** Stroke shapes: HAND_WRITE follows the finger. */
public enum DoodleShape implements IDoodleShape {
    HAND_WRITE
}
