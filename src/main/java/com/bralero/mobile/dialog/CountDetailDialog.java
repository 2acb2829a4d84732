/*
 * Bottom dialog for one count result. It shows the count, lets the user enter a per-item length, a
 * company name and a remark, and live-shows length times count as the total. setContNum loads
 * values and refreshes the views, while the length field's watcher keeps length and the total in
 * step as the user types. The sure button reports the last parsed length and the two texts to the
 * listener, then dismisses. The close button clears the inputs when a listener is set and any
 * field has text.
 */
package com.bralero.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bralero.common.scan.utils.UIUtils;
import com.bralero.mobile.R;

public class CountDetailDialog extends Dialog {
    TextView tv_count_num;
    TextView dialog_close;

    //点数个数
    private int num;
    /**
     * Per-item length. It is updated by setContNum and by each parsable edit of et_length, and
     * reset to 0 by the close button.
     */
    double length;
    TextView tv_sure;
    EditText et_length;
    TextView tv_company_length;
    private ClickListener clickListener;
    EditText et_count_company_name;
    EditText et_count_company_remark;

    String companyName;
    String countRemark;

    public interface ClickListener {
        void onClickSure(double length, String companyName, String countRemark);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private Context mContext;
    private LayoutInflater layoutInflater = null;

    public CountDetailDialog(Context context) {
        super(context, com.bralero.mobile.R.style.dialog);
        this.mContext = context;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // init runs in the constructor, so the views exist before setContNum can be called.
        init();
    }

    public void setContNum(int num, double length, String companyName, String countRemark) {
        this.num = num;
        this.length = length;
        this.companyName = companyName;
        this.countRemark = countRemark;
        initData();
    }

    private void init() {
        setContentView(layoutInflater.inflate(com.common.scanner.R.layout.dialog_count_detail, null));
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        int screenWidth = UIUtils.getScreenWidth(getContext());
        attributes.width = screenWidth;
        window.setAttributes(attributes);//设置参数
        tv_count_num = window.findViewById(com.common.scanner.R.id.tv_count_num);
        dialog_close = window.findViewById(com.common.scanner.R.id.dialog_close);
        tv_sure = window.findViewById(com.common.scanner.R.id.tv_sure);
        et_length = window.findViewById(com.common.scanner.R.id.et_length);
        tv_company_length = window.findViewById(com.common.scanner.R.id.tv_company_length);
        et_count_company_name = window.findViewById(com.common.scanner.R.id.et_count_company_name);
        et_count_company_remark = window.findViewById(com.common.scanner.R.id.et_count_company_remark);
        // Runs before the watcher is added, so the constructor's defaults (count 0, length 0) show
        // a total of 0 without triggering it.
        initData();
        et_length.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text leaves length and the total as they were, and unparsable text also
                // keeps the last good length and total. Example: count 4 and text "2.5" give
                // length 2.5 and a total of "10.0".
                if (!TextUtils.isEmpty(editable)) {
                    try {
                        length = Double.parseDouble(editable.toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    tv_company_length.setText(length * num + "");
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Sends the stored length, not a fresh parse of et_length, so after unparsable
                    // input the last valid value is reported.
                    clickListener.onClickSure(length, et_count_company_name.getText().toString(), et_count_company_remark.getText().toString());
                }
                dismiss();
            }
        });
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    if (!TextUtils.isEmpty(et_count_company_name.getText().toString())
                            || !TextUtils.isEmpty(et_count_company_remark.getText().toString())
                            || !TextUtils.isEmpty(et_length.getText().toString())) {
                        et_length.setText("");
                        et_count_company_name.setText("");
                        et_count_company_remark.setText("");
                        tv_company_length.setText("0");
                        // Needed because clearing et_length fires the watcher with empty text,
                        // which leaves length unchanged.
                        length = 0;
                    }
                }
            }
        });
    }

    private void initData() {
        tv_count_num.setText(num + "");
        if (length != 0) {
            // After construction the watcher is attached, so this setText re-parses the same value
            // and rewrites the same total.
            et_length.setText(String.valueOf(length));
            tv_company_length.setText(length * num + "");
        } else {
            // With length 0 the entry field is left untouched and the total shows 0.
            tv_company_length.setText(0 + "");
        }
        // Both fields are set together when either value is non-empty, so the other one may be set
        // to null.
        if (!TextUtils.isEmpty(companyName) ||  !TextUtils.isEmpty(countRemark)) {
            et_count_company_name.setText(companyName);
            et_count_company_remark.setText(countRemark);
        }
    }
}
