package com.bralero.common.scan.doodle;

import android.view.ScaleGestureDetector;

import com.bralero.common.scan.doodle.core.IDoodle;
import com.bralero.common.scan.doodle.core.IDoodleSelectableItem;

/**
 * What the doodle's touches do: one finger draws a stroke with the current pen, two fingers zoom
 * and pan.
 */
public class DoodleOnTouchGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    /** Told about picked items; free-hand strokes are not pickable. */
    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView mDoodle;
    private final ISelectionListener mSelectionListener;
    private boolean mSupportScaleItem;
    private IDoodleSelectableItem mSelectedItem;
    private float mLastFocusX, mLastFocusY;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        mDoodle = doodle;
        mSelectionListener = listener;
    }

    public void setSupportScaleItem(boolean supportScaleItem) {
        mSupportScaleItem = supportScaleItem;
    }

    public void setSelectedItem(IDoodleSelectableItem selectedItem) {
        IDoodleSelectableItem old = mSelectedItem;
        mSelectedItem = selectedItem;
        if (mSelectionListener != null) {
            if (old != null) mSelectionListener.onSelectedItem(mDoodle, old, false);
            if (selectedItem != null) mSelectionListener.onSelectedItem(mDoodle, selectedItem, true);
        }
    }

    /** A finger went down at (x, y): a stroke starts there. */
    public void onDrawStart(float x, float y) {
        mDoodle.mCurrentPath = mDoodle.startPath(x, y);
        mDoodle.invalidate();
    }

    public void onDrawMove(float x, float y) {
        if (mDoodle.mCurrentPath == null) return;
        mDoodle.addPoint(mDoodle.mCurrentPath, x, y);
        mDoodle.invalidate();
    }

    /** The finger was lifted: the stroke is kept. */
    public void onDrawEnd(float x, float y) {
        DoodlePath path = mDoodle.mCurrentPath;
        if (path == null) return;
        mDoodle.addPoint(path, x, y);
        mDoodle.mCurrentPath = null;
        mDoodle.addItem(path);
    }

    /** A second finger came down: the stroke in progress is dropped. */
    public void onDrawCancel() {
        mDoodle.mCurrentPath = null;
        mDoodle.invalidate();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        onDrawCancel();
        mLastFocusX = detector.getFocusX();
        mLastFocusY = detector.getFocusY();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        mDoodle.translate(detector.getFocusX() - mLastFocusX, detector.getFocusY() - mLastFocusY);
        mDoodle.setDoodleScale(mDoodle.getDoodleScale() * detector.getScaleFactor(),
                detector.getFocusX(), detector.getFocusY());
        mLastFocusX = detector.getFocusX();
        mLastFocusY = detector.getFocusY();
        return true;
    }
}
