/*
 * The dialog builds its views in onCreate, so the title and message wait in fields until then, and
 * setTitle works whether it is called before or after the dialog is shown. Both buttons go through
 * answer, which closes the dialog before the listener hears the choice.
 */
package com.bralero.common.scan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralero.common.scan.R;

/** A centred confirm dialog: title, message, Cancel and Confirm; either button closes it and reports which. */
public class CommonDialog extends Dialog {
    public interface OnClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final String content;
    private final OnClickListener listener;
    private CharSequence title;
    private TextView tvTitle;

    public CommonDialog(Context context, String content, OnClickListener listener) {
        super(context);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_confirm);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvTitle = findViewById(R.id.tv_title);
        // A title set before onCreate is applied here, because tvTitle was still null when
        // setTitle ran.
        if (title != null) {
            tvTitle.setText(title);
        }
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
        // A null or empty message hides its view, so a title-only dialog has no blank gap.
        tvContent.setVisibility(content == null || content.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(false);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true);
            }
        });
    }

    private void answer(boolean confirm) {
        dismiss();
        if (listener != null) {
            listener.onClick(this, confirm);
        }
    }

    /**
     * Super is not called, so the text goes only into the layout's title view, not into the window
     * title.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}
