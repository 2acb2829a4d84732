/*
 * Every touch goes through one detector that splits it into drawing and zooming for the doodle's
 * gesture listener. One finger drives the stroke calls; once a second finger comes down, the rest
 * of that gesture belongs to the pinch handling.
 */
package com.bralero.common.scan.doodle;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.bralero.common.scan.doodle.core.IDoodleTouchDetector;

/** Sorts the doodle's touches into one-finger strokes and two-finger zoom for its listener. */
public class DoodleTouchDetector implements IDoodleTouchDetector {

    private final DoodleOnTouchGestureListener mListener;
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Set by the first extra finger and cleared only by the next ACTION_DOWN. While it is set,
     * moves and lifts never reach the stroke, even after the second finger is lifted.
     */
    private boolean mMultiTouch;

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        mListener = listener;
        mScaleDetector = new ScaleGestureDetector(context, listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each event, ACTION_DOWN included, is fed to the scale detector before the switch, so it
        // tracks the whole gesture and can call onScaleBegin and onScale on the listener.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMultiTouch = false;
                mListener.onDrawStart(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the first extra finger drops the stroke; a third finger finds mMultiTouch
                // already set.
                if (!mMultiTouch) mListener.onDrawCancel();
                mMultiTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mMultiTouch) mListener.onDrawMove(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!mMultiTouch) mListener.onDrawEnd(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                mListener.onDrawCancel();
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to the view.
        return true;
    }
}
