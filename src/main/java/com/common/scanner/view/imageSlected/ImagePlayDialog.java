/*
 * Builds the whole preview in the constructor. Glide loads the path into the image view. When
 * isSelect is true, the select button starts in the selected state and dimmed. Tapping the image
 * just closes the dialog, and the listener is optional for the button.
 */
package com.common.scanner.view.imageSlected;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.common.scanner.R;
import com.common.scanner.databinding.SelpicDialogPlayImageBinding;

/**
 * Full-screen preview of one picture with a select button below; the button reports onOK and
 * closes. The dialog opens as soon as its listener is set.
 */
public class ImagePlayDialog extends Dialog {
    public interface playListener {
        void onOK();
    }

    private playListener listener;

    public ImagePlayDialog(Context context, String path, boolean isSelect) {
        // Platform full-screen theme without a title bar.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        SelpicDialogPlayImageBinding binding = SelpicDialogPlayImageBinding.inflate(getLayoutInflater());
        // Match-parent params so the content fills the full-screen window.
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(path).into(binding.playImage);
        binding.bottomBtn.setText(R.string.str_select);
        binding.bottomBtn.setSelected(isSelect);
        // Alpha 0.6 for an already selected picture, 1 otherwise.
        binding.bottomBtn.setAlpha(isSelect ? 0.6f : 1f);
        binding.playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOK();
                }
                dismiss();
            }
        });
    }

    public ImagePlayDialog setListener(playListener listener) {
        this.listener = listener;
        // Showing happens here, so a dialog built without setListener is not shown by this class;
        // the return value lets the call chain off the constructor.
        show();
        return this;
    }
}
