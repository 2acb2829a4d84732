// Stand-in for Sketch (me.panpf.sketch.zoom.ZoomScales), which Maven Central does not serve: the
// zoom levels of an image in a view. Scales are relative to the image fitted whole in the view
// (1 = the whole image in view, as first shown).
package me.panpf.sketch.zoom;

import android.content.Context;

public interface ZoomScales {
    /** Works the levels out for a drawable of imageWidth x imageHeight in a view of viewWidth x viewHeight. */
    void reset(Context context, int viewWidth, int viewHeight, int imageWidth, int imageHeight, boolean readMode);

    float getMinZoomScale();

    float getMaxZoomScale();

    /** The scale the image is shown at first. */
    float getInitZoomScale();

    /** The scale at which the whole image fits in the view. */
    float getFullZoomScale();

    /** The scale at which the image covers the whole view. */
    float getFillZoomScale();

    float getOriginZoomScale();

    /** The levels a double tap steps through. */
    float[] getZoomScales();

    void clean();
}
