/*
 * Shows a centred modal dialog with a continue button and an exit button, which cannot be
 * cancelled by touching outside it. Continue only closes the dialog. Exit closes it and then
 * notifies the listener set through setClickListener, if one is set.
 */
package com.bralero.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bralero.common.scan.utils.DisplayUtil;
import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;

public class DetainmentDialog extends Dialog {
    private Context mContext;
    CustomTextView ctContinue;
    CustomTextView ctExit;

    DetainmentDialog.OnClickListener clickListener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public DetainmentDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public DetainmentDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detainment);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width less 60dp, which leaves 30dp on each side. For example, a
        // 1080px screen at density 3 gives 1080 - 180 = 900px.
        lp.width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(mContext, 60);
        window.setAttributes(lp);
        initView();
    }

    private void initView() {
        ctContinue = findViewById(R.id.ct_continue);
        ctExit = findViewById(R.id.ct_exit);
        ctContinue.setOnClickListener(v -> {
            dismiss();
        });
        ctExit.setOnClickListener(v -> {
            // Exit dismisses the dialog before calling back, so the callback runs with the dialog
            // already closing. With no listener set, exit behaves like continue.
            this.dismiss();
            if (clickListener != null) {
                this.clickListener.onClickExit();
            }
        });
    }

    /**
     * The caller implements this and registers it with setClickListener. Only the exit button
     * reports through it.
     */
    public interface OnClickListener {
        void onClickExit();
    }

}
