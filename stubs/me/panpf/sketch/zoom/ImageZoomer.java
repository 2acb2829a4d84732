// Stand-in for Sketch (me.panpf.sketch.zoom.ImageZoomer), which Maven Central does not serve:
// zooms and pans an ImageView's drawable through its image matrix, by pinch, drag and double tap
// and by calls, between the levels its ZoomScales give. Zoom scales are relative to the image
// fitted whole in the view (1 = whole image in view).
package me.panpf.sketch.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

public class ImageZoomer {
    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final BlockDisplayer blockDisplayer = new BlockDisplayer();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ZoomScales zoomScales = new FitScales();
    private boolean readMode;
    private boolean doubleTap = true;
    private float scale = 1f;
    private float baseScale = 1f;
    private float translateX;
    private float translateY;
    private int imageWidth;
    private int imageHeight;

    public ImageZoomer(ImageView imageView) {
        this.imageView = imageView;
        Context context = imageView.getContext();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), false);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag only follows the finger and stops on release, with no fling afterwards,
                // unlike Sketch, which keeps the image moving after a fast swipe.
                translateX -= distanceX;
                translateY -= distanceY;
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTap) {
                    return false;
                }
                float[] levels = zoomScales.getZoomScales();
                if (levels == null || levels.length == 0) {
                    return false;
                }
                float next = levels[0];
                for (float level : levels) {
                    if (level > scale + 0.001f) {
                        next = level;
                        break;
                    }
                }
                zoom(next, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return imageView.performClick();
            }
        });
        reset();
    }

    public void setZoomScales(ZoomScales zoomScales) {
        this.zoomScales = zoomScales == null ? new FitScales() : zoomScales;
        reset();
    }

    public void setIsDoubleTap(boolean doubleTap) {
        this.doubleTap = doubleTap;
    }

    public void setReadMode(boolean readMode) {
        this.readMode = readMode;
        reset();
    }

    public BlockDisplayer getBlockDisplayer() {
        return blockDisplayer;
    }

    public float getFillZoomScale() {
        return zoomScales.getFillZoomScale();
    }

    /** Recomputes the levels for the current drawable and view size and shows the initial level. */
    public void reset() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = availableWidth();
        int viewHeight = availableHeight();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            imageWidth = 0;
            imageHeight = 0;
            return;
        }
        imageWidth = drawable.getIntrinsicWidth();
        imageHeight = drawable.getIntrinsicHeight();
        baseScale = Math.min(viewWidth / (float) imageWidth, viewHeight / (float) imageHeight);
        zoomScales.reset(imageView.getContext(), viewWidth, viewHeight, imageWidth, imageHeight, readMode);
        scale = zoomScales.getInitZoomScale();
        translateX = (viewWidth - imageWidth * scale * baseScale) / 2f;
        translateY = readMode ? 0 : (viewHeight - imageHeight * scale * baseScale) / 2f;
        apply();
    }

    public void zoom(float scale) {
        zoom(scale, availableWidth() / 2f, availableHeight() / 2f, false);
    }

    /** Zooms to scale keeping the view point (focalX, focalY) over the same image point. */
    public void zoom(float scale, float focalX, float focalY, boolean animate) {
        // The animate argument is ignored here: the new scale and translation are applied at once
        // through apply(), where Sketch animates the change when animate is true.
        if (imageWidth == 0) {
            return;
        }
        float target = Math.max(zoomScales.getMinZoomScale(), Math.min(zoomScales.getMaxZoomScale(), scale));
        float ratio = target / this.scale;
        translateX = focalX - (focalX - translateX) * ratio;
        translateY = focalY - (focalY - translateY) * ratio;
        this.scale = target;
        apply();
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (imageWidth == 0) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        ViewParent parent = imageView.getParent();
        if (parent != null) {
            boolean panning = imageWidth * scale * baseScale > availableWidth() + 1 || event.getPointerCount() > 1;
            parent.requestDisallowInterceptTouchEvent(panning && event.getActionMasked() != MotionEvent.ACTION_UP);
        }
        return true;
    }

    /** Keeps the image centred along an axis it does not fill, and its edges outside the view otherwise. */
    private void apply() {
        if (imageWidth == 0) {
            return;
        }
        float absolute = scale * baseScale;
        translateX = constrain(translateX, imageWidth * absolute, availableWidth());
        translateY = constrain(translateY, imageHeight * absolute, availableHeight());
        matrix.reset();
        matrix.postScale(absolute, absolute);
        matrix.postTranslate(translateX + imageView.getPaddingLeft(), translateY + imageView.getPaddingTop());
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(matrix);
        imageView.invalidate();
    }

    private static float constrain(float translate, float content, float view) {
        if (content <= view) {
            return (view - content) / 2f;
        }
        return Math.max(view - content, Math.min(0, translate));
    }

    private int availableWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int availableHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /** Levels used until setZoomScales: from the whole image in view up to four times that. */
    private static class FitScales implements ZoomScales {
        private final float full = 1f;
        private float fill = 1f;
        private float init = 1f;
        private float origin = 1f;

        @Override
        public void reset(Context context, int viewWidth, int viewHeight, int imageWidth, int imageHeight, boolean readMode) {
            float widthScale = viewWidth / (float) imageWidth;
            float heightScale = viewHeight / (float) imageHeight;
            float fit = Math.min(widthScale, heightScale);
            fill = Math.max(widthScale, heightScale) / fit;
            init = readMode ? widthScale / fit : full;
            origin = 1f / fit;
        }

        @Override
        public float getMinZoomScale() {
            return Math.min(full, init);
        }

        @Override
        public float getMaxZoomScale() {
            return Math.max(fill, full * 4);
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
            return new float[]{getMinZoomScale(), getMaxZoomScale() / 2, getMaxZoomScale()};
        }

        @Override
        public void clean() {
        }
    }
}
