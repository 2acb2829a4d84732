/*
 * Draws the image, then two stroked rings on top of it, half a cycle apart. The rings grow from
 * the centre to half the shorter side while fading out. An endless 1.5-second animator drives a
 * shared progress value and redraws on every frame. The animator is created on attach and
 * cancelled on detach.
 */
package com.common.scanner.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image with rings rippling out from its centre while it is attached to a window. */
public class RippleImageView extends AppCompatImageView {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public RippleImageView(Context context) {
        this(context, null);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke of 2 dp in pixels: 6 px at density 3.
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Opaque colour; onDraw changes only its alpha per ring.
        ringPaint.setColor(0xff2f6bff);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach, so reattaching restarts the ripple from progress
        // 0.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame stores the fraction and invalidates, so onDraw runs at animation
                // rate while the view is attached.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling stops the update callbacks, so the detached view is no longer
            // invalidated; the field is cleared for the next attach.
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shorter side bounds the radius so rings stay inside the view; a 200×100 view gives
        // 50 px.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < 2; i++) {
            // Offsets 0 and 0.5 wrapped into [0, 1). At progress 0.7 the rings sit at 0.7 and 0.2:
            // one is large and faint (alpha 76), the other small and bright (alpha 204).
            float p = (progress + i * 0.5f) % 1f;
            ringPaint.setAlpha((int) (255 * (1 - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * p, ringPaint);
        }
    }
}
