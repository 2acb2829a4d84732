package com.bralero.common.scan.view;

import android.content.Context;

/**
 * Zoom levels of the count result image: it opens with the whole image in view and can be
 * pinched up to five times that, so small marked objects can be tapped.
 */
public class MyZoomScales extends AdaptiveLevelScales {
    @Override
    public void reset(Context context, int viewWidth, int viewHeight, int imageWidth, int imageHeight, boolean readMode) {
        super.reset(context, viewWidth, viewHeight, imageWidth, imageHeight, false);
        min = full;
        init = full;
        max = full * 5;
        levels = new float[]{full, full * 2.5f, max};
    }
}
