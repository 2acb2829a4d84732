/*
 * Switches between the content children and a single empty view. The constructor inflates the
 * empty view, or creates a blank FrameLayout, and adds it hidden. showEmpty and showContent set a
 * flag and let apply update the visibility of every child. Any child other than the empty view,
 * whether added from XML or later, is treated as content.
 */
package com.bralero.common.scan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bralero.common.scan.R;

/**
 * Shows either its XML children (the content) or an "empty" view inflated at construction from
 * the layout named by scl_emptyLayout (a plain FrameLayout when none is given).
 */
public class SwitchContentLayout extends FrameLayout {
    private final View emptyView;
    private boolean showingEmpty;

    public SwitchContentLayout(Context context) {
        this(context, null);
    }

    public SwitchContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchContentLayout);
        int emptyLayout = a.getResourceId(R.styleable.SwitchContentLayout_scl_emptyLayout, 0);
        a.recycle();
        emptyView = emptyLayout != 0
                ? LayoutInflater.from(context).inflate(emptyLayout, this, false)
                : new FrameLayout(context);
        // Starts hidden, so the content shows until showEmpty is called.
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void showEmpty() {
        showingEmpty = true;
        apply();
    }

    public void showContent() {
        showingEmpty = false;
        apply();
    }

    private void apply() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isEmpty = child == emptyView;
            // A child is visible exactly when its kind matches the mode: the empty view when
            // showingEmpty is set, and every other child otherwise.
            child.setVisibility(isEmpty == showingEmpty ? VISIBLE : GONE);
        }
        // Keeps the empty view drawn above children that were added after it.
        emptyView.bringToFront();
    }
}
