package com.bralero.common.scan.view;

import android.content.Context;

import me.panpf.sketch.zoom.ZoomScales;

/**
 * Zoom levels of a page preview, relative to the whole page in view: it opens with the whole page
 * in view (the width filled in read mode); a double tap goes to the level that fills the view, at
 * least twice the start; pinching may go up to twice that level.
 */
public class AdaptiveLevelScales implements ZoomScales {
    protected final float full = 1f;
    protected float fill = 1f;
    protected float origin = 1f;
    protected float init = 1f;
    protected float min = 1f;
    protected float max = 1f;
    protected float[] levels = {1f};

    @Override
    public void reset(Context context, int viewWidth, int viewHeight, int imageWidth, int imageHeight, boolean readMode) {
        float widthScale = viewWidth / (float) imageWidth;
        float heightScale = viewHeight / (float) imageHeight;
        float fit = Math.min(widthScale, heightScale);
        fill = Math.max(widthScale, heightScale) / fit;
        origin = 1f / fit;
        init = readMode ? widthScale / fit : full;
        min = Math.min(full, init);
        float second = Math.max(fill, min * 2);
        levels = new float[]{min, second};
        max = second * 2;
    }

    @Override
    public float getMinZoomScale() {
        return min;
    }

    @Override
    public float getMaxZoomScale() {
        return max;
    }

    @Override
    public float getInitZoomScale() {
        return init;
    }

    @Override
    public float getFullZoomScale() {
        return full;
    }

    @Override
    public float getFillZoomScale() {
        return fill;
    }

    @Override
    public float getOriginZoomScale() {
        return origin;
    }

    @Override
    public float[] getZoomScales() {
        return levels;
    }

    @Override
    public void clean() {
        fill = init = min = max = origin = 1f;
        levels = new float[]{1f};
    }
}
