/*
 * Results are read through getComment rather than a callback: Confirm stores the name and Cancel
 * clears it, and both close the popup. The view binding is made once in onCreate from the popup's
 * content view, and both click handlers keep using it.
 */
package com.bralero.common.scan.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.common.scanner.R;
import com.common.scanner.databinding.DialogEditFileNameBinding;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup to rename a file: the field starts with the current name; Confirm keeps the
 * trimmed text as the comment and closes (an empty name is refused with a tip); Cancel closes
 * leaving the comment empty.
 */
public class EditFileNameBottomPopup extends BottomPopupView {
    private final String oldFileName;
    private final String fileName;
    private String comment = "";

    public EditFileNameBottomPopup(Context context, String fileName) {
        this(context, null, fileName);
    }

    /**
     * oldFileName only ever becomes the field's hint; the two-argument constructor passes null, so
     * no hint is set.
     */
    public EditFileNameBottomPopup(Context context, String oldFileName, String fileName) {
        super(context);
        this.oldFileName = oldFileName;
        this.fileName = fileName;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit_file_name;
    }

    public String getComment() {
        return comment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final DialogEditFileNameBinding binding = DialogEditFileNameBinding.bind(getPopupContentView());
        if (!TextUtils.isEmpty(oldFileName)) {
            binding.etFileName.setHint(oldFileName);
        }
        if (fileName != null) {
            binding.etFileName.setText(fileName);
            // The cursor is put after the last character, so typing appends to the current name.
            binding.etFileName.setSelection(fileName.length());
        }
        binding.tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is reset even if a name was stored before, so after Cancel getComment
                // returns an empty string.
                comment = "";
                dismiss();
            }
        });
        binding.tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence text = binding.etFileName.getText();
                String name = text == null ? "" : text.toString().trim();
                // Whitespace-only input such as "   " trims to empty and is refused like no input,
                // keeping the popup open.
                if (name.isEmpty()) {
                    binding.tvTextTips.setText(R.string.str_please_input_file_name);
                    binding.tvTextTips.setVisibility(VISIBLE);
                    return;
                }
                comment = name;
                dismiss();
            }
        });
    }
}
