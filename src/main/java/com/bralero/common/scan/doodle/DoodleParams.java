/*
 * Only defaults live here: nothing in this class reads or checks them, so a mMinScale above
 * mMaxScale would not be rejected.
 */
package com.bralero.common.scan.doodle;

import android.graphics.Color;

/** Settings a screen keeps for its doodle. */
public class DoodleParams {
    public float mPaintUnitSize = 1f;
    public boolean mIsFullScreen = false;
    public boolean mOptimizeDrawing = true;
    public int mPaintColor = Color.RED;
    public float mZoomerScale = 2.5f;
    public boolean mSupportScaleItem = true;
    public boolean mIsDrawableOutside = false;
    public float mMinScale = 1f;
    public float mMaxScale = 4f;
}
