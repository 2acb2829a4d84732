// Stand-in for RoundCorners (com.kproduce.roundcorners.RoundImageView), which Maven Central does not serve:
// an ImageView whose drawing (content and children) is clipped to rounded corners.
package com.kproduce.roundcorners;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    private final RoundClip roundClip;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundClip = new RoundClip(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundClip = new RoundClip(context, attrs);
    }

    /** Sets the corner radius in pixels. */
    protected void setCornerRadius(float radius) {
        roundClip.radius = radius;
        roundClip.onSizeChanged(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundClip.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        roundClip.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
