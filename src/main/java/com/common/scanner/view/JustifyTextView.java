/*
 * Draws the text itself, using the TextView's own line layout. Each wrapped line is drawn
 * character by character, with the leftover width shared evenly between characters. A paragraph's
 * last line and lines shorter than two characters are drawn plainly from the left. Until a layout
 * exists, normal drawing is used.
 */
package com.common.scanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that spreads each wrapped line (all but a paragraph's last) to the full width. */
public class JustifyTextView extends AppCompatTextView {
    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // The state-dependent text colour and drawable state are copied into the paint, since
        // drawing bypasses TextView's own text drawing.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        // Content width only: padding on both sides is excluded.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float x = getPaddingLeft();
            float y = getPaddingTop() + layout.getLineBaseline(i);
            // The final line, or a line ending in a newline, closes a paragraph and stays
            // left-aligned.
            boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
            String trimmed = line.replace("\n", "");
            if (lastOfParagraph || trimmed.length() < 2) {
                canvas.drawText(trimmed, x, y, paint);
                continue;
            }
            // Example: width 300 and text measuring 240 over 7 characters give a gap of 60 / 6 =
            // 10 px between each pair. The last character then ends at about the right edge.
            float gap = (width - paint.measureText(trimmed)) / (trimmed.length() - 1);
            for (int c = 0; c < trimmed.length(); c++) {
                String ch = String.valueOf(trimmed.charAt(c));
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
