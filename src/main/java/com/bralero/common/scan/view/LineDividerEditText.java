/*
 * Draws a horizontal rule under each text line before the text itself. It also forwards the end
 * offset of every selection change to an optional listener. The number of rules is the larger of
 * the real line count and the number of lines that fit in the padded height, so an empty or short
 * field is still ruled to the bottom. Both ends of each rule are offset by getScrollX, so the
 * rules follow horizontal scrolling.
 */
package com.bralero.common.scan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.bralero.common.scan.R;

/** A multi-line EditText ruled with a line under every text line; reports where the selection ends. */
public class LineDividerEditText extends AppCompatEditText {
    public interface OnSelectionChangeListener {
        void onSelectionChange(int selEnd);
    }

    private final Paint linePaint = new Paint();
    private OnSelectionChangeListener onSelectionChangeListener;

    public LineDividerEditText(Context context) {
        this(context, null);
    }

    public LineDividerEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LineDividerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineDividerEditText);
        // The fallback colour is used when lde_lineColor is not set.
        linePaint.setColor(a.getColor(R.styleable.LineDividerEditText_lde_lineColor, 0x1f000000));
        a.recycle();
        // The stroke is one dp, converted to pixels.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        onSelectionChangeListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // EditText calls this while it is constructed, before the listener field exists
        if (onSelectionChangeListener != null) {
            onSelectionChangeListener.onSelectionChange(selEnd);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineHeight = getLineHeight();
        // For example, a padded height of 600px with lineHeight 50 gives 12 rules even when only 3
        // lines of text exist. Math.max(1, ...) keeps the division valid when the line height is
        // 0.
        int count = Math.max(getLineCount(), (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(1, lineHeight));
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight() + getScrollX();
        for (int i = 0; i < count; i++) {
            float y = getPaddingTop() + (i + 1) * lineHeight - linePaint.getStrokeWidth();
            canvas.drawLine(left + getScrollX(), y, right, y, linePaint);
        }
        // The rules are drawn first so that the text paints over them.
        super.onDraw(canvas);
    }
}
