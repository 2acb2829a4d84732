// Stand-in for SmartCropper (me.pqpo.smartcropperlib.view.CropImageView), which Maven Central does
// not serve: shows a bitmap fitted in the view with four corner points (0 top-left, 1 top-right,
// 2 bottom-right, 3 bottom-left, in bitmap pixels) joined by lines; a finger drags the nearest
// point. The original scans the page edges natively; here a new image starts with the full image
// selected.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /** Called when a drag of a corner point ends. */
    public interface OnMoveListener {
        void onMoveEnd();
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix inverse = new Matrix();
    private final float density;
    private Point[] cropPoints;
    private boolean autoScanEnable = true;
    private boolean dragLimit = true;
    private boolean pointAloneMove = true;
    private OnMoveListener onMoveListener;
    private int dragging = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        // Colours and sizes are fixed in this stub, and attrs only reaches the ImageView
        // constructor; SmartCropper reads them from its own XML attributes.
        linePaint.setColor(0xff21b6ff);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        pointPaint.setColor(0xff21b6ff);
        pointPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.argb(0x66, 0, 0, 0));
    }

    /** Shows the bitmap to crop and selects the whole of it. */
    public void setImageToCrop(Bitmap bitmap) {
        setImageBitmap(bitmap);
        setFullImgCrop();
    }

    /**
     * In this stub the flag is only stored and nothing reads it, so setImageToCrop selects the
     * full image either way; in SmartCropper, setting it on makes setImageToCrop detect the page
     * edges.
     */
    public void setAutoScanEnable(boolean autoScanEnable) {
        this.autoScanEnable = autoScanEnable;
    }

    /** With the limit on, points stay inside the image; off, they may go anywhere in the view. */
    public void setDragLimit(boolean dragLimit) {
        this.dragLimit = dragLimit;
    }

    /** Off: the selection stays an upright rectangle, a dragged corner carrying its two neighbours along. */
    public void setPointAloneMove(boolean pointAloneMove) {
        this.pointAloneMove = pointAloneMove;
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    public Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public void setFullImgCrop() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        cropPoints = new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
        invalidate();
    }

    /** Four points select that quadrilateral; anything else selects the full image. */
    public void setCropPoints(Point[] points) {
        if (points == null || points.length != 4 || points[0] == null || points[1] == null
                || points[2] == null || points[3] == null) {
            setFullImgCrop();
            return;
        }
        cropPoints = new Point[4];
        for (int i = 0; i < 4; i++) {
            cropPoints[i] = new Point(points[i]);
        }
        invalidate();
    }

    public Point[] getCropPoints() {
        if (cropPoints == null) {
            return null;
        }
        Point[] copy = new Point[4];
        for (int i = 0; i < 4; i++) {
            copy[i] = new Point(cropPoints[i]);
        }
        return copy;
    }

    /** Turns the image 90 degrees clockwise, the points with it. */
    public void rotate() {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        // A quarter turn clockwise, pixel by pixel: (x, y) goes to (h - 1 - y, x).
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h], out = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out[x * h + (h - 1 - y)] = px[y * w + x];
            }
        }
        Bitmap rotated = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        rotated.setPixels(out, 0, h, 0, 0, h, w);
        Point[] old = cropPoints;
        setImageBitmap(rotated);
        if (old != null) {
            cropPoints = new Point[4];
            for (int i = 0; i < 4; i++) {
                Point p = old[(i + 3) % 4];
                cropPoints[i] = new Point(h - p.y, p.x);
            }
        }
        invalidate();
    }

    private float[] toView(Point p) {
        float[] xy = {p.x, p.y};
        getImageMatrix().mapPoints(xy);
        xy[0] += getPaddingLeft();
        xy[1] += getPaddingTop();
        return xy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropPoints == null || getBitmap() == null) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < 4; i++) {
            float[] xy = toView(cropPoints[i]);
            if (i == 0) {
                path.moveTo(xy[0], xy[1]);
            } else {
                path.lineTo(xy[0], xy[1]);
            }
        }
        path.close();
        Path mask = new Path();
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.op(path, Path.Op.DIFFERENCE);
        canvas.drawPath(mask, maskPaint);
        canvas.drawPath(path, linePaint);
        for (Point p : cropPoints) {
            float[] xy = toView(p);
            canvas.drawCircle(xy[0], xy[1], 8 * density, pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropPoints == null || getBitmap() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = nearest(event.getX(), event.getY());
                if (dragging >= 0 && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    moveTo(dragging, event.getX(), event.getY());
                    invalidate();
                }
                return dragging >= 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean moved = dragging >= 0;
                dragging = -1;
                if (moved && onMoveListener != null) {
                    onMoveListener.onMoveEnd();
                }
                return moved;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int nearest(float x, float y) {
        float reach = 24 * density;
        int found = -1;
        float best = reach * reach;
        for (int i = 0; i < 4; i++) {
            float[] xy = toView(cropPoints[i]);
            float d = (xy[0] - x) * (xy[0] - x) + (xy[1] - y) * (xy[1] - y);
            if (d <= best) {
                best = d;
                found = i;
            }
        }
        return found;
    }

    private void moveTo(int index, float viewX, float viewY) {
        getImageMatrix().invert(inverse);
        float[] xy = {viewX - getPaddingLeft(), viewY - getPaddingTop()};
        inverse.mapPoints(xy);
        Bitmap bitmap = getBitmap();
        float minX = 0, minY = 0, maxX = bitmap.getWidth(), maxY = bitmap.getHeight();
        if (!dragLimit) {
            float[] corners = {-getPaddingLeft(), -getPaddingTop(), getWidth(), getHeight()};
            inverse.mapPoints(corners);
            minX = Math.min(corners[0], corners[2]);
            minY = Math.min(corners[1], corners[3]);
            maxX = Math.max(corners[0], corners[2]);
            maxY = Math.max(corners[1], corners[3]);
        }
        int x = Math.round(Math.max(minX, Math.min(maxX, xy[0])));
        int y = Math.round(Math.max(minY, Math.min(maxY, xy[1])));
        cropPoints[index].set(x, y);
        if (!pointAloneMove) {
            // corners 0/3 share x, 1/2 share x; corners 0/1 share y, 2/3 share y
            int sameX = index == 0 ? 3 : index == 3 ? 0 : index == 1 ? 2 : 1;
            int sameY = index == 0 ? 1 : index == 1 ? 0 : index == 2 ? 3 : 2;
            cropPoints[sameX].x = x;
            cropPoints[sameY].y = y;
        }
    }
}
