/*
 * Spaces the items of a horizontal RecyclerView so the first and last items can sit in the middle
 * of the screen. Instead of filling outRect, it writes the spacing into each child's margins,
 * computed from the screen width and the child's measured width.
 */
package com.common.scanner.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemCenterDecoration extends RecyclerView.ItemDecoration {
    /**
     * In dp, converted with dpToPx wherever it is used.
     */
    private int mPageMargin = 15; //两页之间的间距
    private int mLeftPageVisibleWidth; //显示左页和右页的宽度

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        //得到itemView的宽高
        child.measure(0, 0);
        //测量不到宽度时默认为120dp
        int defaultChildWidth = dpToPx(120);
        // measure(0, 0) is an unspecified measure, so a child sized from its parent may report 0
        // and fall back to 120 dp.
        int childWidth = child.getMeasuredWidth() > 0 ? child.getMeasuredWidth() : defaultChildWidth;
        int defaultViewTotalWidth = getScreenWidth(child.getContext());
        // Example: a 1080 px screen and a 360 px child give 540 - 180 = 360 px on the outer side
        // of the first and last item.
        mLeftPageVisibleWidth = defaultViewTotalWidth / 2 - (childWidth / 2);

        final int itemPosition = parent.getChildAdapterPosition(child);
        final int itemCount = parent.getAdapter().getItemCount();
        int left = 0;
        int right;
        // A lone item gets no side margin. For an end item whose outer gap is below the 15 dp
        // margin, both sides use the outer gap, which is negative once the child is wider than the
        // screen.
        if (itemPosition == 0 && itemCount == 1) {
            left = 0;
            right = 0;
        } else if (itemPosition == 0) {
            if (mLeftPageVisibleWidth >= dpToPx(mPageMargin)) {
                left = mLeftPageVisibleWidth;
                right = dpToPx(mPageMargin);
            } else {
                left = mLeftPageVisibleWidth;
                right = mLeftPageVisibleWidth;
            }
        } else if (itemPosition != itemCount - 1) {
            left = dpToPx(mPageMargin);
            right = dpToPx(mPageMargin);
        } else {
            if (mLeftPageVisibleWidth >= dpToPx(mPageMargin)) {
                left = dpToPx(mPageMargin);
                right = mLeftPageVisibleWidth;
            } else {
                left = mLeftPageVisibleWidth;
                right = mLeftPageVisibleWidth;
            }
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Vertical margins are 10 raw pixels, not dp; outRect is left to the base class.
        layoutParams.setMargins(left, 10, right, 10);
        child.setLayoutParams(layoutParams);
        super.getItemOffsets(outRect, child, parent, state);
    }

    // dp转px
    private int dpToPx(int dp) {
        // Rounds to the nearest pixel with the system density: 15 dp at density 2.75 is 41.25 +
        // 0.5, truncated to 41 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        return screenWidth;
    }
}
