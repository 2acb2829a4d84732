// Stand-in for XPopup (com.lxj.xpopup.core.BottomPopupView), which Maven Central does not serve:
// a popup whose content (getImplLayoutId()) sits at the bottom of the window, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
        addInnerContent();
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
