package com.bralero.common.scan.dialog;

import android.content.Context;

import com.lxj.xpopup.impl.BottomListPopupView;

/**
 * The share sheet: a bottom list of export formats inside the given layout (which also holds the
 * page thumbnails and the share button). The first format starts checked, as the caller's default.
 */
public class BottomSharePopupView extends BottomListPopupView {
    public BottomSharePopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context, bindLayoutId, bindItemLayoutId);
        setCheckedPosition(0);
    }
}
