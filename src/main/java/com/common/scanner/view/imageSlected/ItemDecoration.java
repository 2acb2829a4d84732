/*
 * Computes offsets around the items of vertical lists, grids and horizontal lists, and can paint
 * the gaps. getItemOffsets reads the item's column and row from the layout manager. It then splits
 * hSpace between neighbouring columns so that every column keeps the same width. onDraw fills the
 * area between each child and its decorated bounds with the paint. The border flags are read on
 * each layout pass, so they take effect on the next layout after they are set.
 */
package com.common.scanner.view.imageSlected;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for lists and grids: hSpace dp between columns (or items of a horizontal list), vSpace dp
 * between rows; the outer edges get the same spacing when asked. The gaps are painted in color
 * unless it is 0 (transparent).
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final int color;
    private final int hSpace;
    private final int vSpace;
    private final Paint paint = new Paint();
    private boolean drawBorderLeftAndRight;
    private boolean drawBorderTopAndBottom;

    /**
     * Gap sizes are turned from dp into pixels once, rounded. For example, 4 dp at density 2.75
     * gives 11 px.
     */
    public ItemDecoration(Context context, int color, float hSpaceDp, float vSpaceDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.color = color;
        this.hSpace = Math.round(hSpaceDp * density);
        this.vSpace = Math.round(vSpaceDp * density);
        paint.setColor(color);
    }

    public void setDrawBorderLeftAndRight(boolean drawBorderLeftAndRight) {
        this.drawBorderLeftAndRight = drawBorderLeftAndRight;
    }

    public void setDrawBorderTopAndBottom(boolean drawBorderTopAndBottom) {
        this.drawBorderTopAndBottom = drawBorderTopAndBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item with no adapter position, such as one being removed, gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // These defaults treat any non-grid layout as one column, where the row is the position
        // and the last row is the last item.
        int spanCount = 1;
        int column = 0;
        int row = position;
        int lastRow = count - 1;
        boolean horizontal = false;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
            // lastRow is the span group of the last item, so a final row that is only partly
            // filled still counts as the last row.
            lastRow = lookup.getSpanGroupIndex(count - 1, spanCount);
        } else if (manager instanceof LinearLayoutManager) {
            horizontal = ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        }
        // In a horizontal list, hSpace goes after each item except the last. With side edges on,
        // it also goes before the first item and after the last. Top and bottom get vSpace only
        // when the top and bottom edge flag is set.
        if (horizontal) {
            outRect.left = position == 0 && drawBorderLeftAndRight ? hSpace : 0;
            outRect.right = position < count - 1 || drawBorderLeftAndRight ? hSpace : 0;
            outRect.top = drawBorderTopAndBottom ? vSpace : 0;
            outRect.bottom = drawBorderTopAndBottom ? vSpace : 0;
            return;
        }
        if (drawBorderLeftAndRight) {
            // With edges, every inner gap sums to hSpace and both outer edges get the full hSpace.
            // For hSpace 12 and 3 columns, column 0 gets 12 left and 4 right, column 1 gets 8 and
            // 8, and column 2 gets 4 and 12.
            outRect.left = hSpace - column * hSpace / spanCount;
            outRect.right = (column + 1) * hSpace / spanCount;
        } else {
            // Without edges, the outer sides get 0. For hSpace 12 and 3 columns, column 0 gets 0
            // left and 8 right, column 1 gets 4 and 4, and column 2 gets 8 and 0. Each inner gap
            // is exactly 12 because a left value and the previous column's right value share the
            // same rounded term.
            outRect.left = column * hSpace / spanCount;
            outRect.right = hSpace - (column + 1) * hSpace / spanCount;
        }
        // vSpace goes below every row except the last. The edge flag adds it above the first row
        // and below the last row.
        outRect.top = row == 0 && drawBorderTopAndBottom ? vSpace : 0;
        outRect.bottom = row < lastRow || drawBorderTopAndBottom ? vSpace : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A color of 0 paints nothing, so the gaps stay see-through.
        if (color == 0) {
            return;
        }
        // One Rect is reused for all children rather than a new one per child.
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Four rectangles fill the strips above, below, left and right of the child within its
            // decorated bounds, including margins. The top and bottom strips span the full width,
            // so the corners are painted once.
            canvas.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), paint);
            canvas.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, paint);
            canvas.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            canvas.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), paint);
        }
    }
}
