/*
 * A CameraView that turns horizontal drags into one left or right callback per gesture. Each touch
 * event goes to a GestureDetectorCompat and then to CameraView's own handling. onDown clears flag,
 * and the first onScroll with a nonzero horizontal distance sets it and fires the matching
 * callback, so later scrolls in the same gesture do nothing.
 */
package com.common.scanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

import com.bralero.camera.CameraView;

public class CameraViewGesture extends CameraView implements GestureDetector.OnGestureListener {
    private GestureDetectorCompat mGestureDetectorCompat;

    public OnLeftRightScrollListener listener;
    boolean flag =false;

    public CameraViewGesture(Context context) {
        super(context);
        mGestureDetectorCompat = new GestureDetectorCompat(getContext(), this);
    }

    public CameraViewGesture(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetectorCompat = new GestureDetectorCompat(getContext(), this);
    }

    public CameraViewGesture(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetectorCompat = new GestureDetectorCompat(getContext(), this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored, and every listener method returns false, so CameraView
        // still sees every event.
        mGestureDetectorCompat.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        flag =false;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {}

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public void setOnLeftRightScrollListener(OnLeftRightScrollListener onLeftRightScrollListener){
        listener = onLeftRightScrollListener;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (distanceX > 0) {
            Log.d("TAG", "onScroll: 往左边滑");
            if(!flag) {
                flag =true;
                listener.onLeftScroll();
            }
            return false;

        } else if (distanceX < 0) {
            Log.d("TAG", "onScroll: 往右边滑了");
            if(!flag) {
                flag =true;
                listener.onRightScroll();
            }
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {}

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 定义一个回调监听，方便在其他地方调用
     */
    public interface OnLeftRightScrollListener {
        void onRightScroll();
        void onLeftScroll();
    }

}
