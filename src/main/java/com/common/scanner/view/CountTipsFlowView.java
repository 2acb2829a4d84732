/*
 * Runs a three-step tips overlay. The first Next button hides panel one, swaps the background and
 * shows panel two; the second does the same from two to three. OK hides the whole overlay and then
 * notifies the listener. After layout, a posted task sets the first background and places the
 * first two panels. Their horizontal margins are mirrored when Constant.isAr() is true, and their
 * top margins are picked from the root's height.
 */
package com.common.scanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralero.common.scan.utils.DisplayUtil;
import com.common.scanner.Constant;
import com.common.scanner.R;

public class CountTipsFlowView extends FrameLayout {

    private View view;
    private Context mContext;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public CountTipsFlowView(Context context) {
        super(context);
        addChildView(context);
    }

    public CountTipsFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChildView(context);
    }

    public CountTipsFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addChildView(context);
    }

    private void addChildView(Context context) {
        mContext = context;
        view = View.inflate(mContext, R.layout.count_tips_flow, null);
        addView(view);
        FrameLayout rootLayout = view.findViewById(R.id.rootLayout);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        LinearLayout llTipsOneLayout = view.findViewById(R.id.ll_tips_one_layout);
        LinearLayout llTipsTwoLayout = view.findViewById(R.id.ll_tips_two_layout);
        LinearLayout llTipsThreeLayout = view.findViewById(R.id.ll_tips_three_layout);
        TextView tvNextOne = view.findViewById(R.id.tv_next_one);
        TextView tvNextTwo = view.findViewById(R.id.tv_next_two);
        TextView tvThreeBg = view.findViewById(R.id.tv_three_bg);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        // Posting waits for layout, so rootLayout.getHeight() returns the measured height in
        // pixels rather than 0.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                ivBg.setImageResource(R.mipmap.ic_count_tips_flow_bg_one);
                int height = rootLayout.getHeight();
                FrameLayout.LayoutParams oneLayoutParams = (FrameLayout.LayoutParams) llTipsOneLayout.getLayoutParams();
                FrameLayout.LayoutParams twoLayoutParams = (FrameLayout.LayoutParams) llTipsTwoLayout.getLayoutParams();
                FrameLayout.LayoutParams threeLayoutParams = (FrameLayout.LayoutParams) llTipsThreeLayout.getLayoutParams();
                // In the mirrored case all three panels get LEFT gravity and end margins, and the
                // third panel gets another background. Otherwise only the first two panels get
                // left margins.
                if (Constant.isAr()){
                    oneLayoutParams.setMarginEnd(DisplayUtil.dip2px(mContext,125));
                    twoLayoutParams.setMarginEnd(DisplayUtil.dip2px(mContext,40));
                    threeLayoutParams.setMarginEnd(DisplayUtil.dip2px(mContext,10));
                    oneLayoutParams.gravity = Gravity.LEFT;
                    twoLayoutParams.gravity = Gravity.LEFT;
                    threeLayoutParams.gravity = Gravity.LEFT;
                    tvThreeBg.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_count_tips_flow_one_bg));
                }else{
                    oneLayoutParams.leftMargin = DisplayUtil.dip2px(mContext,125);
                    twoLayoutParams.leftMargin = DisplayUtil.dip2px(mContext,40);
                }
                // The thresholds compare pixels, while the margins are converted from dp. Example:
                // a height of 2200 takes this branch (290 and 340 dp), and 1600 takes the next
                // (230 and 270 dp). Heights from 1701 to 2000 go on to the conversion check.
                if (height > 2000){
                    oneLayoutParams.topMargin = DisplayUtil.dip2px(mContext,290);
                    twoLayoutParams.topMargin = DisplayUtil.dip2px(mContext,340);
                }else if (height <= 1700){
                    oneLayoutParams.topMargin = DisplayUtil.dip2px(mContext,230);
                    twoLayoutParams.topMargin = DisplayUtil.dip2px(mContext,270);
                }else if (DisplayUtil.dip2px(mContext,260) == 780){
                    oneLayoutParams.topMargin = DisplayUtil.dip2px(mContext,260);
                    twoLayoutParams.topMargin = DisplayUtil.dip2px(mContext,310);
                }else{
                    oneLayoutParams.topMargin = DisplayUtil.dip2px(mContext,285);
                    twoLayoutParams.topMargin = DisplayUtil.dip2px(mContext,335);
                }
                // The params objects were changed in place and are set again here so the new
                // margins and gravity take effect.
                llTipsOneLayout.setLayoutParams(oneLayoutParams);
                llTipsTwoLayout.setLayoutParams(twoLayoutParams);
            }
        });
        // Each Next hides its own panel before showing the next one, so the previous step
        // disappears as the next appears.
        tvNextOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llTipsOneLayout.setVisibility(GONE);
                ivBg.setImageResource(R.mipmap.ic_count_tips_flow_bg_two);
                llTipsTwoLayout.setVisibility(VISIBLE);
            }
        });
        tvNextTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llTipsTwoLayout.setVisibility(GONE);
                ivBg.setImageResource(R.mipmap.ic_count_tips_flow_bg);
                llTipsThreeLayout.setVisibility(VISIBLE);

            }
        });
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the inflated child is hidden; the frame itself stays attached. The listener
                // is called after hiding.
                view.setVisibility(GONE);
                if (listener != null) {
                    listener.onClickBt();
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onClickBt();
    }
}
