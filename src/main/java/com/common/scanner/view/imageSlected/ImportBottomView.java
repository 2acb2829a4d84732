/*
 * Bottom bar for an image picker that shows how many images are selected against a limit, and an
 * import button that calls the registered BottomListener. It also has a checkbox whose state is
 * kept in SpUtil under "camera_crop_view_flag". Callers push the current selection through
 * initView, which copies it and restyles the button. The same minimum-count rule decides both the
 * button's look and whether a click reaches the listener.
 */
package com.common.scanner.view.imageSlected;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bralero.common.scan.utils.SpUtil;
import com.common.scanner.R;

import java.util.ArrayList;

public class ImportBottomView extends SimpleLinearLayout {

    TextView importBtn;
    CheckBox checkbox;
    ImportImgBottomRycView bottomRcyView;

    /**
     * Used only in the count text; nothing here stops the list from growing past it.
     */
    int maxSelectedNum = 8;//总共可选8张
    private BottomListener listener;
    private ArrayList<ImagineBean> list = new ArrayList<>();
    /**
     * Zero means any non-empty selection can be imported; a positive value is a minimum count.
     */
    private int forceSelectedCount = 0;
    TextView tvNum;

    public ImportBottomView(Context context) {
        super(context);
    }

    public ImportBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        contentView = inflate(mContext, R.layout.selpic_layout_import_bottom, this);
        importBtn = contentView.findViewById(R.id.tv_import_btn);
        checkbox = contentView.findViewById(R.id.checkbox);
        bottomRcyView = contentView.findViewById(R.id.bottom_rcyView);
        tvNum = contentView.findViewById(R.id.tv_num);
        bottomRcyView.setVisibility(GONE);

        importBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && list.size() > 0) {
                    // With forceSelectedCount 3, two selected images return silently; three reach
                    // onOK.
                    if (forceSelectedCount != 0 && list.size() < forceSelectedCount)
                        return;
                    listener.onOK();
                }
            }
        });
        // The listener is attached after this restore, so loading the stored value does not write
        // it back.
        checkbox.setChecked(SpUtil.getBooleanNormalTrue(mContext, "camera_crop_view_flag"));
        if (SpUtil.getBooleanNormalTrue(mContext, "camera_crop_view_flag")) {
            checkbox.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        } else {
            checkbox.setTextColor(ContextCompat.getColor(mContext, R.color.color_333));
        }
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtil.saveBoolean(mContext, "camera_crop_view_flag", isChecked);

                if (isChecked) {
                    checkbox.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                } else {
                    checkbox.setTextColor(ContextCompat.getColor(mContext, R.color.color_333));
                }
            }
        });

    }

    public void initView(ArrayList<ImagineBean> images) {
        // Copies the caller's images into this view's own list, so later changes to the caller's
        // list don't affect the click check.
        list.clear();
        list.addAll(images);
        // The posted runnable runs later on the view's UI thread, so the style and count reflect
        // the list at that time.
        post(new Runnable() {
            @Override
            public void run() {
                if (forceSelectedCount == 0) {
                    importBtn.setBackgroundResource(list.size() > 0 ? R.drawable.daoru_sty : R.drawable.drawable_import_bt);
                    importBtn.setAlpha(list.size() > 0 ? 1f : 0.5f);
                } else {
                    // Uses the same threshold as the click handler, so the button looks dimmed
                    // exactly when a click would be ignored.
                    importBtn.setBackgroundResource(list.size() >= forceSelectedCount ? R.drawable.daoru_sty : R.drawable.drawable_import_bt);
                    importBtn.setAlpha(list.size() < forceSelectedCount ? 0.5f : 1f);

                }
                tvNum.setText(String.format(mContext.getString(R.string.str_select_num), list.size(), maxSelectedNum));


            }
        });
    }

    public void setListener(BottomListener listener) {
        this.listener = listener;
    }

    /**
     * 清空已选列表
     */
    public void clearChooseList() {
        // Only empties the list; the button style and count text keep their old values until
        // initView runs again.
        list.clear();
    }

    public int getMaxSelectedNum() {
        return maxSelectedNum;
    }

    public void setMaxSelectedNum(int maxSelectedNum) {
        this.maxSelectedNum = maxSelectedNum;
        // Refreshes the text at once and needs tvNum, which initViews sets.
        tvNum.setText(String.format(mContext.getString(R.string.str_select_num), list.size(), maxSelectedNum));
    }

    public void setForceSelectedCount(int forceSelectedCount) {
        // Takes effect on the next click and on the next initView restyle.
        this.forceSelectedCount = forceSelectedCount;
    }

    public interface BottomListener {
        void onOK();
    }

}
