package com.bralero.common.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bralero.common.scan.http.bean.ReadReportBean;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.SketchImageView;

/**
 * The page of a text-recognition document with each recognised line boxed. The lines (points) are
 * kept in image pixels; a tap on a box selects that line and reports it to the
 * {@link OnPointClickListener}; the selected line is filled. While the soft keyboard is open the
 * view follows the text cursor through {@link #translateImage}.
 */
public class ExtractTextImageView extends SketchImageView {

    public interface OnPointClickListener {
        void onPointClick();
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<ReadReportBean.WordsResultDTO> points = new ArrayList<>();
    private OnPointClickListener onPointClickListener;
    private int selectPos = -1;
    private boolean softInputShow;
    private float downX;
    private float downY;

    public ExtractTextImageView(Context context) {
        this(context, null);
    }

    public ExtractTextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtractTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(1.5f * density);
        boxPaint.setColor(Color.rgb(0x2F, 0x6B, 0xFF));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(Color.argb(0x55, 0x2F, 0x6B, 0xFF));
    }

    /** The recognised lines, in image pixels. */
    public List<ReadReportBean.WordsResultDTO> getPoints() {
        return points;
    }

    public void setPoints(List<ReadReportBean.WordsResultDTO> points) {
        this.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
        selectPos = -1;
        invalidate();
    }

    /** The lines as stored with the document (image pixels), edits included. */
    public List<ReadReportBean.WordsResultDTO> getOriPoints() {
        return points;
    }

    /** Index of the line last tapped or followed, -1 for none. */
    public int getSelectPos() {
        return selectPos;
    }

    public void setOnPointClickListener(OnPointClickListener listener) {
        this.onPointClickListener = listener;
    }

    /** Tells the view whether the soft keyboard is open; closing it clears the followed line. */
    public void isSoftInputShow(boolean show) {
        if (softInputShow && !show) {
            selectPos = -1;
            invalidate();
        }
        softInputShow = show;
    }

    public void removeIndex(ReadReportBean.WordsResultDTO point) {
        int index = points.indexOf(point);
        if (index < 0) {
            return;
        }
        points.remove(index);
        if (selectPos == index) {
            selectPos = -1;
        } else if (selectPos > index) {
            selectPos--;
        }
        invalidate();
    }

    /** Selects the line and moves the page so that its box is at the top of the view. */
    public void translateImage(ReadReportBean.WordsResultDTO point) {
        selectPos = points.indexOf(point);
        if (selectPos >= 0 && mapBox(point, rect)) {
            float dy = getPaddingTop() - rect.top;
            if (rect.top < 0 || rect.bottom > getHeight()) {
                Matrix matrix = new Matrix(getImageMatrix());
                matrix.postTranslate(0, dy);
                setImageMatrix(matrix);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** A single tap (reported by the zoomer as a click) selects the line under it. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        int hit = pointAt(downX, downY);
        if (hit >= 0) {
            selectPos = hit;
            invalidate();
            if (onPointClickListener != null) {
                onPointClickListener.onPointClick();
            }
            return true;
        }
        return handled;
    }

    private int pointAt(float x, float y) {
        for (int i = 0; i < points.size(); i++) {
            if (mapBox(points.get(i), rect) && rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    /** The line's box in view coordinates; false when the line has no location. */
    private boolean mapBox(ReadReportBean.WordsResultDTO point, RectF out) {
        if (point == null || point.getLocation() == null) {
            return false;
        }
        ReadReportBean.LocationDTO location = point.getLocation();
        out.set(location.getLeft(), location.getTop(),
                location.getLeft() + location.getWidth(), location.getTop() + location.getHeight());
        getImageMatrix().mapRect(out);
        out.offset(getPaddingLeft(), getPaddingTop());
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        for (int i = 0; i < points.size(); i++) {
            if (!mapBox(points.get(i), rect)) {
                continue;
            }
            if (i == selectPos) {
                canvas.drawRect(rect, selectedPaint);
            }
            canvas.drawRect(rect, boxPaint);
        }
    }
}
