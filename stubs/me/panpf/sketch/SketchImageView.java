// Stand-in for Sketch (me.panpf.sketch.SketchImageView), which Maven Central does not serve: an
// ImageView that, once zoom is enabled, shows its drawable through an ImageZoomer (pinch,
// drag and double-tap zoom by matrix).
package me.panpf.sketch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import me.panpf.sketch.zoom.ImageZoomer;

public class SketchImageView extends ImageView {
    private ImageZoomer zoomer;

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SketchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setZoomEnabled(boolean enabled) {
        if (enabled && zoomer == null) {
            zoomer = new ImageZoomer(this);
        } else if (!enabled && zoomer != null) {
            zoomer = null;
            setScaleType(ScaleType.FIT_CENTER);
        }
    }

    public boolean isZoomEnabled() {
        return zoomer != null;
    }

    /** The zoomer, or null while zoom is not enabled. */
    public ImageZoomer getZoomer() {
        return zoomer;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomer != null) {
            zoomer.reset();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (zoomer != null) {
            zoomer.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomer != null && zoomer.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
