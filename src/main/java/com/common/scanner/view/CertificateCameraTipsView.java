/*
 * Overlays a tips layout that hides itself when its button is tapped. On that tap it first saves
 * true through SpUtil under Constant.IS_SHOW_CERTIFICATE_CAMERA_TIPS_VIEW.
 */
package com.common.scanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bralero.common.scan.utils.SpUtil;
import com.bralero.common.scan.view.CustomTextView;
import com.common.scanner.Constant;
import com.common.scanner.R;

public class CertificateCameraTipsView extends FrameLayout {

    private View view;
    private Context mContext;

    public CertificateCameraTipsView(Context context) {
        super(context);
        addChildView(context);
    }

    public CertificateCameraTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChildView(context);
    }

    private void addChildView(Context context) {
        mContext = context;
        view = View.inflate(mContext, R.layout.certificate_camera_tips, null);
        addView(view);
        CustomTextView textView = view.findViewById(R.id.ct_bt);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before hiding. Only the inflated child becomes GONE; this
                // frame stays in the hierarchy and keeps its own visibility.
                SpUtil.saveBoolean(mContext, Constant.IS_SHOW_CERTIFICATE_CAMERA_TIPS_VIEW, true);
                view.setVisibility(GONE);
            }
        });
    }
}
