/*
 * Displays a current-of-total page counter between previous and next arrows. setPageNumValue
 * stores both numbers and redraws immediately, while the arrows only forward clicks to the
 * ClickListener, so paging and bounds checks stay with the caller.
 */
package com.common.scanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.scanner.R;

/**
 * description:当前list的页码显示
 */
public class PageNumView extends LinearLayout {
    private Context mContext;

    public PageNumView(Context context) {
        super(context);
        addChildView(context);
    }

    public PageNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChildView(context);
    }

    public PageNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addChildView(context);
    }

    LinearLayout llPageNumLayout;
    ImageView ivLeft;
    TextView tvNum;
    ImageView ivRight;
    private View view;

    private void addChildView(Context context) {
        mContext = context;
        view = View.inflate(context, R.layout.common_page_num, null);
        addView(view);
        llPageNumLayout = view.findViewById(R.id.ll_page_num_layout);
        ivLeft = view.findViewById(R.id.iv_left);
        tvNum = view.findViewById(R.id.tv_num);
        ivRight = view.findViewById(R.id.iv_right);
        // Clicks are forwarded whatever image an arrow shows, including at the first or last page.
        ivLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.clickPreviousPage();
                }
            }
        });
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.clickNextPage();
                }
            }
        });
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    ClickListener listener;

    public void setPageNumValue(int currentPosition, int size) {
        this.currentPosition = currentPosition;
        this.listSize = size;
        setPageNumView();
    }

    int currentPosition;
    int listSize;
    int textColor;

    private void setPageNumView() {
        // Zero means no colour was set, so the text keeps its layout colour; setPageNumTextColor
        // only takes effect at the next setPageNumValue.
        if (textColor != 0) {
            tvNum.setTextColor(textColor);
        }
        // With zero or one page the whole counter is hidden.
        if (listSize > 1) {
            llPageNumLayout.setVisibility(VISIBLE);
            tvNum.setText(String.format(mContext.getString(R.string.str_page_num), currentPosition, listSize));
            // Positions are 1-based. With 5 pages, 3 gives both arrows the select image, 5 gives
            // the right arrow the unselect image, and 1, 0 or 6 fall to the else branch, where the
            // left arrow gets the unselect image.
            if (currentPosition > 1 && currentPosition <= listSize - 1) {
                ivLeft.setImageResource(R.mipmap.ic_left_num_select);
                ivRight.setImageResource(R.mipmap.ic_right_num_select);
            } else if (currentPosition == listSize) {
                ivLeft.setImageResource(R.mipmap.ic_left_num_select);
                ivRight.setImageResource(R.mipmap.ic_right_num_unselect);
            } else {
                ivLeft.setImageResource(R.mipmap.ic_left_num_unselect);
                ivRight.setImageResource(R.mipmap.ic_right_num_select);
            }
        } else {
            llPageNumLayout.setVisibility(GONE);
        }
    }

    public interface ClickListener {
        void clickPreviousPage();

        void clickNextPage();
    }

    /**
     * Returns this so it can be chained before setPageNumValue.
     */
    public PageNumView setPageNumTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
