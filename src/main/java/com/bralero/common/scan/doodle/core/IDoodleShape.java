package com.bralero.common.scan.doodle.core;

/** The form a stroke takes between its points. */
public interface IDoodleShape {
}
