/*
 * Keeps a one-time pixel copy of the picture and a list of items, and rebuilds the shown bitmap by
 * replaying every item over that copy after each undo, redo, clear or add. Screen and picture
 * coordinates are linked by a fit computed at layout, times the user zoom, plus a pan. The touch
 * detector drives startPath and addPoint through mCurrentPath, which onDraw paints on top until
 * addItem keeps it. The listener hears onReady once, after the first layout, or onError when there
 * is no picture.
 */
package com.bralero.common.scan.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.bralero.common.scan.doodle.core.IDoodle;
import com.bralero.common.scan.doodle.core.IDoodleColor;
import com.bralero.common.scan.doodle.core.IDoodleItem;
import com.bralero.common.scan.doodle.core.IDoodlePen;
import com.bralero.common.scan.doodle.core.IDoodleShape;
import com.bralero.common.scan.doodle.core.IDoodleTouchDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a picture fitted and centred, lets the user paint free-hand strokes on it (brush) or
 * wipe them off (eraser), zoom and pan, undo and redo; {@link #getDoodleBitmap()} gives the
 * picture with the strokes at its own size. Strokes can be held inside a rectangle of the picture
 * ({@link #setRect}).
 */
@SuppressLint("ViewConstructor")
public class DoodleView extends View implements IDoodle {

    /** Error code: the doodle was given no picture. */
    public static final int ERROR_NO_BITMAP = -1;

    private final Bitmap mBitmap;
    /**
     * Row-major ARGB pixels, width times height, filled once in the constructor. compose clones it
     * and hands it to each item as the untouched picture.
     */
    private final int[] mOriginal;
    private final IDoodleListener mListener;
    private final boolean mOptimizeDrawing;
    private final List<IDoodleItem> mItems = new ArrayList<>();
    /**
     * Stack of undone items: undo pushes onto the end and redo pops from the end. addItem empties
     * it, so a new stroke ends the redo history.
     */
    private final List<IDoodleItem> mRedoItems = new ArrayList<>();
    private IDoodleTouchDetector mTouchDetector;
    /**
     * What onDraw paints: the picture itself while there are no items, otherwise the result of
     * compose.
     */
    private Bitmap mComposed;
    /**
     * Makes onReady fire only once, however often the size changes.
     */
    private boolean mReady;

    private IDoodlePen mPen = DoodlePen.BRUSH;
    private IDoodleShape mShape = DoodleShape.HAND_WRITE;
    private IDoodleColor mColor = new DoodleColor(0xFFFF0000);
    private float mSize = 10f;
    private float mZoomerScale;
    private boolean mZoomerEnabled = true;
    private boolean mEditMode;
    private boolean mDrawableOutside;
    /**
     * In picture pixels; while empty, strokes may cover the whole picture.
     */
    private final RectF mRect = new RectF();

    /** Fit of the picture in the view at zoom 1. */
    private float mFitScale = 1f, mFitLeft, mFitTop;
    /** User zoom and pan on top of the fit. */
    private float mScale = 1f, mTransX, mTransY, mMinScale = 1f, mMaxScale = 4f;

    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context);
        mBitmap = bitmap;
        mListener = listener;
        mOptimizeDrawing = optimizeDrawing;
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            mOriginal = new int[w * h];
            bitmap.getPixels(mOriginal, 0, w, 0, 0, w, h);
            mComposed = bitmap;
        } else {
            mOriginal = new int[0];
            // Posted, so the error arrives after the constructor has returned.
            if (listener != null) post(() -> listener.onError(ERROR_NO_BITMAP, "no bitmap"));
        }
    }

    /** Holds strokes inside this rectangle of the picture; all zeros lifts the limit. */
    public void setRect(int left, int top, int right, int bottom) {
        // Corners may come in either order: (100, 50, 20, 10) is stored as left 20, top 10, right
        // 100, bottom 50.
        mRect.set(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }

    public void setDefaultTouchDetector(IDoodleTouchDetector detector) {
        mTouchDetector = detector;
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
    }

    public void enableZoomer(boolean enable) {
        mZoomerEnabled = enable;
    }

    // ---- IDoodle ----

    @Override
    public boolean undo() {
        if (mItems.isEmpty()) return false;
        mRedoItems.add(mItems.remove(mItems.size() - 1));
        recompose();
        return true;
    }

    @Override
    public boolean redo(int step) {
        if (mRedoItems.isEmpty()) return false;
        // Restores up to step items, the most recently undone first. For example, step 3 with two
        // undone items restores both. Step 0 restores none but still returns true and recomposes.
        for (int i = 0; i < step && !mRedoItems.isEmpty(); i++) {
            mItems.add(mRedoItems.remove(mRedoItems.size() - 1));
        }
        recompose();
        return true;
    }

    @Override
    public void clear() {
        // Redo history goes too, so a clear cannot be redone.
        mItems.clear();
        mRedoItems.clear();
        recompose();
    }

    @Override
    public void setSize(float paintSize) {
        mSize = paintSize;
    }

    @Override
    public float getSize() {
        return mSize;
    }

    @Override
    public float getUnitSize() {
        // A 2000-pixel-wide picture fitted into a 1000-pixel view gives a fit of 0.5, so this
        // returns 2. Before the first layout the fit is 1.
        return 1f / mFitScale;
    }

    @Override
    public void setPen(IDoodlePen pen) {
        if (pen != null) mPen = pen;
    }

    @Override
    public IDoodlePen getPen() {
        return mPen;
    }

    @Override
    public void setShape(IDoodleShape shape) {
        if (shape != null) mShape = shape;
    }

    @Override
    public void setColor(IDoodleColor color) {
        if (color != null) mColor = color;
    }

    @Override
    public void setZoomerScale(float scale) {
        mZoomerScale = scale;
    }

    @Override
    public void setIsDrawableOutside(boolean isDrawableOutside) {
        mDrawableOutside = isDrawableOutside;
    }

    @Override
    public void setDoodleMinScale(float minScale) {
        mMinScale = minScale;
        // Reclamps the current zoom to the new limits, pivoting on the view centre.
        setDoodleScale(mScale, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public void setDoodleMaxScale(float maxScale) {
        mMaxScale = maxScale;
        setDoodleScale(mScale, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public void addItem(IDoodleItem item) {
        if (item == null) return;
        mItems.add(item);
        mRedoItems.clear();
        recompose();
    }

    @Override
    public Bitmap getDoodleBitmap() {
        // Builds a new bitmap on each call.
        if (mBitmap == null) return null;
        return compose();
    }

    // ---- drawing support for the touch listener ----

    /** A new stroke with the current pen, colour and size, or null if none may start at (x, y). */
    DoodlePath startPath(float viewX, float viewY) {
        // Only brush and eraser make strokes. A null here makes onDrawMove and onDrawEnd do
        // nothing for the rest of the touch.
        if (mBitmap == null || (mPen != DoodlePen.BRUSH && mPen != DoodlePen.ERASER)) return null;
        float x = toX(viewX), y = toY(viewY);
        RectF clip = clipRect();
        // Only the first point is checked here; the clip goes into the path with it.
        if (!mDrawableOutside && !clip.contains(x, y)) return null;
        // The width is kept in picture pixels: size 10 with a unit size of 2 gives 20.
        DoodlePath path = new DoodlePath(mPen, mColor.getColor(), mSize * getUnitSize(), clip);
        path.addPoint(x, y);
        return path;
    }

    void addPoint(DoodlePath path, float viewX, float viewY) {
        path.addPoint(toX(viewX), toY(viewY));
    }

    /** Zooms to {@code scale} (kept between the limits) about a point of the view. */
    public void setDoodleScale(float scale, float pivotX, float pivotY) {
        float s = Math.max(mMinScale, Math.min(mMaxScale, scale));
        // The pivot is mapped with the old zoom before mScale changes. The pan is then solved so
        // that the same picture point stays under the pivot at the new zoom.
        float px = toX(pivotX), py = toY(pivotY);
        mScale = s;
        mTransX = pivotX - mFitLeft - px * mFitScale * mScale;
        mTransY = pivotY - mFitTop - py * mFitScale * mScale;
        invalidate();
    }

    public float getDoodleScale() {
        return mScale;
    }

    /** Moves the zoomed picture by (dx, dy) view pixels. */
    public void translate(float dx, float dy) {
        mTransX += dx;
        mTransY += dy;
        invalidate();
    }

    private float toX(float viewX) {
        // Inverse of the transform in onDraw: view x = fitLeft + transX + x * fitScale * scale.
        return (viewX - mFitLeft - mTransX) / (mFitScale * mScale);
    }

    private float toY(float viewY) {
        return (viewY - mFitTop - mTransY) / (mFitScale * mScale);
    }

    private RectF clipRect() {
        RectF all = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        if (mRect.isEmpty()) return all;
        RectF r = new RectF(mRect);
        // intersect trims r in place; a rectangle that misses the picture entirely falls back to
        // the whole picture.
        return r.intersect(all) ? r : all;
    }

    private Bitmap compose() {
        int w = mBitmap.getWidth(), h = mBitmap.getHeight();
        // Working on a clone keeps mOriginal untouched. Items are applied in the order they were
        // added, so later ones land over earlier ones.
        int[] px = mOriginal.clone();
        for (IDoodleItem item : mItems) item.apply(px, mOriginal, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private void recompose() {
        if (mBitmap != null) mComposed = mItems.isEmpty() ? mBitmap : compose();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mBitmap == null || w == 0 || h == 0) return;
        // For a 1080x1920 view and a 2160x2880 picture, the fit is min(0.5, 0.667) = 0.5. The
        // picture is then shown at 1080x1440 with left 0 and top 240.
        mFitScale = Math.min((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight());
        mFitLeft = (w - mBitmap.getWidth() * mFitScale) / 2f;
        mFitTop = (h - mBitmap.getHeight() * mFitScale) / 2f;
        // Any resize resets zoom and pan to the plain fit.
        mScale = 1f;
        mTransX = mTransY = 0;
        if (!mReady) {
            mReady = true;
            if (mListener != null) mListener.onReady(this);
        }
    }

    /**
     * The stroke in progress, set and cleared by the gesture listener. It is drawn but is not part
     * of mItems.
     */
    DoodlePath mCurrentPath;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mComposed == null) return;
        canvas.save();
        // Translating before scaling puts picture point (x, y) at fitLeft + transX + x * fitScale
        // * scale, the same mapping toX undoes.
        canvas.translate(mFitLeft + mTransX, mFitTop + mTransY);
        canvas.scale(mFitScale * mScale, mFitScale * mScale);
        canvas.drawBitmap(mComposed, 0, 0, null);
        if (mCurrentPath != null) mCurrentPath.draw(canvas);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no detector set, touches get the default View handling and nothing is drawn.
        if (mTouchDetector != null) return mTouchDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
