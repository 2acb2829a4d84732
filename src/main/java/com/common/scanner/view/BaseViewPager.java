/*
 * A ViewPager that takes the touch stream from its children once the finger moves more than 10
 * pixels horizontally between two successive events.
 */
package com.common.scanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BaseViewPager extends ViewPager {


    private int preX = 0;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            preX = (int) event.getX();
        }else {
            int nowX = (int) event.getX();
            int diff = Math.abs(nowX - preX);
            // The gap is measured from the previous event: down at 100, then 105 (diff 5, preX
            // 105), then 118 (diff 13) intercepts.
            if(diff>10) {
                return true;
            }
            preX = nowX;
        }

        return super.onInterceptTouchEvent(event);
    }
}
