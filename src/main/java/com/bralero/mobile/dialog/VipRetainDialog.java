/*
 * Shows a centred dialog that plays a Lottie animation once and, when it ends, notifies an
 * onListener and dismisses itself. Tapping outside cannot close it. The listener is read only when
 * the animation ends, so it must be set before then. Without a listener the dialog stays open
 * after the animation.
 */
package com.bralero.mobile.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bralero.common.scan.utils.DisplayUtil;
import com.bralero.mobile.R;

public class VipRetainDialog extends Dialog {
    private Context mContext;
    private onListener listener;

    public VipRetainDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_retain_vip);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View dialog = window.getDecorView();
        // The 100-pixel bottom padding lifts the content above the window's centre.
        dialog.setPadding(0, 0, 0, 100);
        window.setGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        LottieAnimationView lottieView = findViewById(R.id.lottieView);
        // This is posted so the layout params exist when it runs. The cast requires a LinearLayout
        // parent, and the view is sized 120 dp square before it plays once.
        lottieView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lottieView.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(mContext, 120f);
                linearParams.height = DisplayUtil.dip2px(mContext, 120f);
                lottieView.setLayoutParams(linearParams);
                lottieView.setAnimation("retain.json");
                lottieView.setImageAssetsFolder("images/");
                lottieView.loop(false);
                lottieView.playAnimation();
            }
        });

        // The animator listener is added right away, before the posted runnable starts playback,
        // so the end event is not missed.
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is called before dismiss, and the dialog is dismissed only when a
                // listener is set.
                if (listener != null) {
                    listener.onShowDialog();
                    dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void onShowDialog();
    }
}
