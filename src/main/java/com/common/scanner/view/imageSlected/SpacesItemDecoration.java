/*
 * Splits a gap of space pixels between the columns of a grid so that every cell keeps the same
 * width. It adds space below each cell and leaves the outer sides at 0. A cell that fills a whole
 * row gets only the bottom gap. Outside a GridLayoutManager, the column comes from the adapter
 * position taken modulo 3.
 */
package com.common.scanner.view.imageSlected;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Equal gaps of space pixels between the cells of a grid (3 columns unless the grid says otherwise). */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int spanCount = 3;
        int column;
        int position = parent.getChildAdapterPosition(view);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
            spanCount = grid.getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            column = lp.getSpanIndex();
            // A cell whose span size equals spanCount covers the full row, so it gets no side
            // offsets.
            if (lp.getSpanSize() == spanCount) {
                outRect.set(0, 0, 0, space);
                return;
            }
        } else {
            // A negative position, meaning the item has no adapter position, is treated as column
            // 0.
            column = position < 0 ? 0 : position % spanCount;
        }
        // For space 9 and 3 columns, column 0 gets 0 left and 6 right, column 1 gets 3 and 3, and
        // column 2 gets 6 and 0. Every inner gap is 9 and the outer sides are 0.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
