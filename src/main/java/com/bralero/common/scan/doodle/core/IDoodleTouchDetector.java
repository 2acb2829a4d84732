package com.bralero.common.scan.doodle.core;

import android.view.MotionEvent;

/** Turns the doodle's touch events into drawing and zooming. */
public interface IDoodleTouchDetector {
    boolean onTouchEvent(MotionEvent event);
}
