/*
 * Shows a centred price dialog that logs a statistics event when its views are built. Tapping
 * outside does not close it. Either button dismisses the dialog and then notifies an
 * OnClickListener. The listener is read only at click time, so it can be set after construction.
 * The source node chooses which statistics constants the opening event and the pay click use.
 */
package com.bralero.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralero.common.scan.utils.DisplayUtil;
import com.bralero.common.scan.view.CustomTextView;
import com.bralero.mobile.R;
import com.common.scanner.Constant;
import com.gg.statistics.AppStatistics;
import com.elrevan.googleplay.bean.PlanBean;

public class FreePriceDialog extends Dialog {
    private Context mContext;
    PlanBean.PlanData bean;
    TextView ctVipPrice;
    CustomTextView ctContinue;
    ImageView ivClose;
    ImageView ivTopBg;
    OnClickListener clickListener;
    private boolean noOffer;
    private String vipPrice;//显示的pro价格
    private String fatherNode;//来源节点，用于数据统计

    public void setClickListener(OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public FreePriceDialog(Context context, PlanBean.PlanData bean, boolean noOffer, String vipPrice,String fatherNode) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.bean = bean;
        this.noOffer = noOffer;
        this.vipPrice = vipPrice;
        this.fatherNode = fatherNode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_free_price);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        View dialog = window.getDecorView();
        dialog.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is the screen width less 60 dp as converted by DisplayUtil. For example, a
        // 1080-pixel screen where that converts to 180 pixels gives a 900-pixel-wide dialog.
        params.width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(mContext, 60f);
        window.setAttributes(params);
        initView();
    }

    private void initView(){
        ctVipPrice = findViewById(R.id.ct_vip_price);
        ctContinue = findViewById(R.id.ct_continue);
        ivClose = findViewById(R.id.iv_close);
        ivTopBg = findViewById(R.id.iv_top_bg);
        // fatherNode must be non-null, because equalsIgnoreCase is called on it. Case is ignored
        // when it is matched against the guide-pay constant.
        if(fatherNode.equalsIgnoreCase(Constant.GUIDE_PAY)){
            //从引导支付页面进入挽留弹窗
            AppStatistics.statistics(mContext,fatherNode,Constant.GUIDE_PAY_DETAINMENT_DIALOG);
        }else{
            //从其他支付页面进入挽留弹窗
            AppStatistics.statistics(mContext,fatherNode, Constant.MAIN_PAY_DETAINMENT_DIALOG);
        }

        // With a null or empty price, the text view keeps whatever the layout defines.
        if (!TextUtils.isEmpty(vipPrice)) {
            ctVipPrice.setText(vipPrice);
        }

        ctContinue.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, and even when no listener is set.
            // In that case no click event is logged.
            dismiss();
            if(clickListener != null){
                if(fatherNode.equalsIgnoreCase(Constant.GUIDE_PAY)){
                    //从引导支付页面进入挽留弹窗
                    fatherNode = Constant.GUIDE_PAY_DETAINMENT_DIALOG;
                    // fatherNode has just been replaced with this dialog's own node, so the click
                    // is logged with the dialog as its source rather than the page that opened it.
                    AppStatistics.statistics(mContext,fatherNode,Constant.GUIDE_PAY_DETAINMENT_DIALOG_CLICK);
                    // bean must be non-null here. Its product id is passed as the plan id,
                    // together with the constructor's noOffer flag and the click node for this
                    // branch.
                    clickListener.onClickPay(bean.getGoogle_product_id(),noOffer, Constant.GUIDE_PAY_DETAINMENT_DIALOG_CLICK);
                }else{
                    //从其他支付页面进入挽留弹窗
                    fatherNode = Constant.MAIN_PAY_DETAINMENT_DIALOG;
                    AppStatistics.statistics(mContext,fatherNode, Constant.MAIN_PAY_DETAINMENT_DIALOG_CLICK);
                    clickListener.onClickPay(bean.getGoogle_product_id(),noOffer, Constant.MAIN_PAY_DETAINMENT_DIALOG_CLICK);
                }
            }
        });

        ivClose.setOnClickListener(v -> {
            // Closing also dismisses first and then calls onClickExit, and it logs no statistics
            // event.
            dismiss();
            if (clickListener != null) {
                clickListener.onClickExit();
            }
        });
    }


    public interface OnClickListener {
        void onClickPay(String payPlanId, boolean noOffer, String clickNode);

        void onClickExit();
    }

}
