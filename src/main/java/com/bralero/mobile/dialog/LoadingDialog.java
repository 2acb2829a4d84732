/*
 * Shows a centred loading dialog that tapping outside cannot close. It plays a looping Lottie
 * animation from the app's assets until the dialog is dismissed.
 */
package com.bralero.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bralero.common.scan.utils.DisplayUtil;
import com.bralero.mobile.R;

public class LoadingDialog extends Dialog {
    private Context mContext;


    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_loading);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View dialog = window.getDecorView();
        // The 100-pixel bottom padding on the decor view lifts the content above the window's
        // centre.
        dialog.setPadding(0, 0, 0, 100);
        window.setGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        LottieAnimationView lottieView = findViewById(R.id.lottieView);
        // Sizing and starting the animation are posted so they run once the view is attached and
        // has layout params. The cast requires the view's parent in the layout to be a
        // FrameLayout, and the view is set to 80 dp square.
        lottieView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) lottieView.getLayoutParams();
                linearParams.width = DisplayUtil.dip2px(mContext, 80f);
                linearParams.height = DisplayUtil.dip2px(mContext, 80f);
                lottieView.setLayoutParams(linearParams);
                lottieView.setAnimation("loading.json");
                lottieView.setImageAssetsFolder("images/");
                lottieView.loop(true);
                lottieView.playAnimation();
            }
        });
    }
}
