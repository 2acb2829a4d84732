/*
 * Bottom sheet with one text field that reports through getComment. Confirm stores the trimmed
 * text before calling the listener and then closes, so the listener can read it. Cancel clears the
 * comment and closes without calling the listener.
 */
package com.common.scanner.view;

import android.content.Context;
import android.view.View;

import com.common.scanner.R;
import com.common.scanner.databinding.DialogAddWaterMarkBinding;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup to type a watermark text (for the certificate type fileChildType). Confirm keeps
 * the trimmed text as the comment, tells the listener and closes; Cancel closes leaving the comment empty.
 */
public class AddWaterMarkBottomPopup extends BottomPopupView {
    public interface OnDialogClickListener {
        void onClick();
    }

    private final int fileChildType;
    private String comment = "";
    private OnDialogClickListener onDialogClickListener;

    public AddWaterMarkBottomPopup(Context context, int fileChildType) {
        super(context);
        this.fileChildType = fileChildType;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_add_water_mark;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        onDialogClickListener = listener;
    }

    public String getComment() {
        return comment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds to the content the base popup inflated from getImplLayoutId, which must happen
        // before the views can be wired.
        final DialogAddWaterMarkBinding binding = DialogAddWaterMarkBinding.bind(getPopupContentView());
        binding.tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                comment = "";
                dismiss();
            }
        });
        binding.tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence text = binding.etFileName.getText();
                // Whitespace-only input becomes an empty comment; "  Copy  " becomes "Copy".
                comment = text == null ? "" : text.toString().trim();
                // The listener is optional; the comment is already set when it runs.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClick();
                }
                dismiss();
            }
        });
    }
}
