/*
 * Shows a looping loading animation: every constructor inflates R.layout.loading into this
 * LinearLayout, sizes its Lottie view to 80 dp square and starts playing loading.json, with its
 * images looked up under images/.
 */
package com.common.scanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bralero.common.scan.utils.DisplayUtil;
import com.common.scanner.R;

/**
 * description:加载动画显示
 */
public class LoadingView extends LinearLayout {
    private Context mContext;

    public LoadingView(Context context) {
        super(context);
        addChildView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChildView(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addChildView(context);
    }

    LottieAnimationView lottieAnim;
    private View view;

    private void addChildView(Context context) {
        mContext = context;
        // Inflated without a parent, so the root's own layout parameters are dropped and addView
        // applies defaults.
        view = LayoutInflater.from(context).inflate(R.layout.loading, null);
        addView(view);
        lottieAnim = view.findViewById(R.id.lottie_anim);
        // The cast requires the Lottie view's parent in that layout to be a LinearLayout.
        LayoutParams params = (LayoutParams) lottieAnim.getLayoutParams();
        params.width = DisplayUtil.dip2px(mContext, 80);
        params.height = DisplayUtil.dip2px(mContext, 80);
        lottieAnim.setLayoutParams(params);
        // Keeps the animation playing even when system animations are turned off on the device.
        lottieAnim.setIgnoreDisabledSystemAnimations(true);
        lottieAnim.setAnimation("loading.json");
        lottieAnim.setImageAssetsFolder("images/");
        lottieAnim.loop(true);
        lottieAnim.playAnimation();
    }
}
