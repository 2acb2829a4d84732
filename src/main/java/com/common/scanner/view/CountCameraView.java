/*
 * Shows a tips panel with a looping Lottie animation and two controls. Taps on the close icon and
 * on the action text are forwarded to a PositionClickListener. Every constructor inflates the same
 * layout and starts the animation from assets. After layout, the animation's height is set from
 * its width.
 */
package com.common.scanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bralero.common.scan.view.CustomTextView;
import com.common.scanner.R;

public class CountCameraView extends FrameLayout {

    private View view;
    LottieAnimationView lottieAnim;
    private Context mContext;
    private PositionClickListener listener;
    boolean isShowFlay = true;

    public void setListener(PositionClickListener listener) {
        this.listener = listener;
    }

    public CountCameraView(Context context) {
        super(context);
        addChildView(context);
    }

    public CountCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChildView(context);
    }

    public CountCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addChildView(context);
    }

    private void addChildView(Context context) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_count_camera_tips, null);
        addView(view);
        lottieAnim = view.findViewById(R.id.lottie_anim);
        CustomTextView textView = view.findViewById(R.id.ct_camera);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        // This keeps the animation playing even when animations are turned off in the system
        // settings.
        lottieAnim.setIgnoreDisabledSystemAnimations(true);
        lottieAnim.setAnimation("count.json");
        // 设置资源所在的文件夹
        lottieAnim.setImageAssetsFolder("images/");
        // 是否循环播放动画
        lottieAnim.loop(true);
        // 开始播放动画
        lottieAnim.playAnimation();
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before setListener has been called is ignored, and so is the one below.
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickBt();
                }
            }
        });
        // Posting defers the resize until after layout, when getWidth() returns the real width
        // instead of 0.
        lottieAnim.post(new Runnable() {
            @Override
            public void run() {
                // Example: a width of 846 gives 572. A width of 1080 gives 1080 * 572 / 846 = 730
                // after integer division.
                int height = lottieAnim.getWidth() * 572 / 846;
                // The cast holds only if the animation's parent in the layout is a FrameLayout;
                // otherwise it throws ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lottieAnim.getLayoutParams();
                layoutParams.height = height;
                lottieAnim.setLayoutParams(layoutParams);
            }
        });
    }

    public interface PositionClickListener {
        void onClickBt();

        void onClose();
    }
}
