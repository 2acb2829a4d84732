/*
 * Shows a centred tip for single-shot mode that tapping outside cannot close. Its button saves a
 * true flag through SpUtil under the single-camera-tips key and then dismisses the dialog.
 */
package com.bralero.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bralero.common.scan.utils.DisplayUtil;
import com.bralero.common.scan.utils.SpUtil;
import com.bralero.common.scan.view.CustomTextView;
import com.common.scanner.Constant;
import com.common.scanner.R;
import com.lihang.ShadowLayout;

/**
 * 单拍模式的提示框
 */
public class SingleCameraTipsDialog extends Dialog {
    private Context mContext;
    private View view;

    ShadowLayout rootLayout;
    CustomTextView ctBt;

    public SingleCameraTipsDialog(Context context) {
        // R here is the scanner module's resource class, so the style and the layout come from
        // that module.
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public SingleCameraTipsDialog(Context context, int recInt) {
        super(context, R.style.dialog);

        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_camera_tips);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View dialog = window.getDecorView();
        dialog.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the screen width less 60 dp as converted by DisplayUtil. The centred
        // gravity splits that margin evenly between the two sides.
        params.width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(mContext, 60f);
        window.setAttributes(params);
        initView();
    }


    private void initView() {
        rootLayout = findViewById(R.id.rootLayout);
        ctBt = findViewById(R.id.ct_bt);
        ctBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written only through this button and before dismissing. Closing the
                // dialog any other way, such as with the back key, leaves the flag unset.
                SpUtil.saveBoolean(mContext, Constant.IS_SHOW_SINGLE_CAMERA_TIPS_VIEW,true);
                dismiss();
            }
        });



    }


}
