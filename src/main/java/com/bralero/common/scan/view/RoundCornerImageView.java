package com.bralero.common.scan.view;

import android.content.Context;
import android.util.AttributeSet;

import com.kproduce.roundcorners.RoundImageView;

/** An image clipped to rounded corners whose radius can be set in code. */
public class RoundCornerImageView extends RoundImageView {
    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the corner radius in dp. */
    public void setRadius(int radiusDp) {
        setCornerRadius(radiusDp * getResources().getDisplayMetrics().density);
    }
}
