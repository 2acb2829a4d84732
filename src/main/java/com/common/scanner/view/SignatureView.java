/*
 * Captures a signature as strokes: each gesture builds a Path that is drawn live onto a
 * screen-sized offscreen bitmap and, on release, recorded with its colour in drawPathList. The
 * view shows that bitmap, which starts white. getSignatureBitmap does not copy the bitmap; it
 * redraws the recorded strokes into a new bitmap cropped to their combined bounds plus a stroke
 * margin, so a gesture still in progress is left out.
 */
package com.common.scanner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.common.scanner.R;
import com.common.scanner.bean.DrawPathEntry;

import java.util.ArrayList;
import java.util.List;

public class SignatureView extends View {

    private Context context;
    private Paint paint;
    private Path path;
    /**
     * A colour resource id, not a colour value; it is resolved again on each move, so the live
     * stroke uses it even after export has changed the paint colour.
     */
    private int defaultColor;
    private List<DrawPathEntry> drawPathList = new ArrayList<>();
    private Canvas canvas;
    private Bitmap bitmap;


    public SignatureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        paint = new Paint();
        defaultColor = R.color.color_000000;
        paint.setColor(getResources().getColor(defaultColor));
        paint.setStrokeWidth(10f);
        paint.setStyle(Paint.Style.STROKE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Sized to the display in pixels rather than to the view, and filled opaque white.
        bitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        path = new Path();
    }

    private float mLeft = Float.MAX_VALUE;
    private float mTop = Float.MAX_VALUE;
    private float mRight = Float.MIN_VALUE;
    private float mBottom = Float.MIN_VALUE;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes are never drawn onto the view canvas directly; only the offscreen bitmap is
        // copied at the origin.
        canvas.drawBitmap(bitmap, 0, 0, paint);

    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Unmasked action: events from a second finger land in default and return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                if (x < mLeft) {
                    mLeft = x;
                }
                if (x > mRight) {
                    mRight = x;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                paint.setColor(getResources().getColor(defaultColor));
                // Samples are joined by straight segments, and the whole path so far is drawn
                // again onto the persistent bitmap on each move.
                path.lineTo(x, y);
                canvas.drawPath(path, paint);
                if (y < mTop) {
                    mTop = y;
                }
                if (y > mBottom) {
                    mBottom = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The stroke keeps the colour the paint had while it was drawn; only at this point
                // does it join the export list.
                drawPathList.add(new DrawPathEntry(path, paint.getColor()));
                paint.setColor(getResources().getColor(defaultColor));
                break;
            default:
                // Other actions, such as cancel, record nothing and skip the redraw.
                return false;
        }

        invalidate();
        return true;
    }

    /**
     * Takes a colour resource id; it becomes the colour for later moves.
     */
    public void setColor(int localId) {
        defaultColor = localId;
        int color = context.getColor(localId);
        paint.setColor(color);
    }

    public void clear() {
        drawPathList.clear();
        path.reset();
        // The bitmap is cleared to transparent rather than refilled with the constructor's white.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    /**
     * Crops to the union of all stroke bounds and returns null when no finished stroke covers an
     * area.
     */
    public Bitmap getSignatureBitmap() {



        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = Float.MIN_VALUE;
        float bottom = Float.MIN_VALUE;
        RectF rectF ;
        for (DrawPathEntry entry : drawPathList) {
            rectF = new RectF();
            // Exact bounds of each recorded path; the loop keeps the outermost edges seen.
            entry.getPath().computeBounds(rectF, true);
            if (rectF.left < left) {
                left = rectF.left;
            }
            if (rectF.top < top) {
                top = rectF.top;
            }
            if (rectF.right > right) {
                right = rectF.right;
            }
            if (rectF.bottom > bottom) {
                bottom = rectF.bottom;
            }
        }

        // With no recorded strokes the starting values remain, so there is nothing to export.
        if (left == Float.MAX_VALUE || top == Float.MAX_VALUE || right == Float.MIN_VALUE || bottom == Float.MIN_VALUE) {
            return null;
        }

        // Bounds 10,20 to 110,70 give 100x50 before the stroke margin is added; fractions are
        // truncated. A tap alone or a perfectly straight line has no area and counts as nothing drawn.
        int width = (int) (right - left);
        int height = (int) (bottom - top);
        if (width <= 0 || height <= 0) {
            return null;
        }
        // With a 10-pixel stroke the 100x50 case grows to 110x60 and the origin moves from 10,20
        // to 5,15, leaving half a stroke of room on each side.
        float halfStroke = paint.getStrokeWidth() / 2f;
        left -= halfStroke;
        top -= halfStroke;
        width += (int) Math.ceil(paint.getStrokeWidth());
        height += (int) Math.ceil(paint.getStrokeWidth());

        Bitmap signatureBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(signatureBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Shifting by the padded origin maps it to 0,0; in the example the point 10,20 lands at
        // 5,5.
        canvas.translate(-left, -top);

        for (DrawPathEntry entry : drawPathList) {
            // Each stroke is drawn in its own colour at the current width; the paint keeps the
            // last colour until the next move resets it.
            paint.setColor(entry.getPaintColor());
            canvas.drawPath(entry.getPath(), paint);
        }

        return signatureBitmap;
    }


    public int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 is 27.5, which rounds to 28 pixels.
        return Math.round(dp * density);
    }
}
