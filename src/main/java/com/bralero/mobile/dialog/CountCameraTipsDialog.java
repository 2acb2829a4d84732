/*
 * Dialog subclass that applies the app's dialog style and keeps the creating Context; it declares
 * fields for a text view, a Lottie animation and a close icon.
 */
package com.bralero.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;

//点数提示弹窗
public class CountCameraTipsDialog extends Dialog {
    private Context mContext;
    CustomTextView ctCamera;
    LottieAnimationView lottieAnim;
    ImageView ivClose;

    public CountCameraTipsDialog(Context context) {
        super(context, com.bralero.mobile.R.style.dialog);
        this.mContext = context;
    }
}
