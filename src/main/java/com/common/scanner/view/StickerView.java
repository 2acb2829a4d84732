package com.common.scanner.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sticker layer of the picture-signing screen: the same layer as the PDF signing screen's
 * ({@link com.bralero.camera.pdf.StickerView}), under the name that screen's layout uses.
 */
public class StickerView extends com.bralero.camera.pdf.StickerView {

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
