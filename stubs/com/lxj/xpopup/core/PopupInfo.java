// Stand-in for XPopup (com.lxj.xpopup.core.PopupInfo), which Maven Central does not serve:
// the options XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isRequestFocus = true;
    public boolean moveUpToKeyboard = true;
    public boolean autoDismiss = true;
    public boolean autoOpenSoftInput = false;
    public boolean isViewMode = false;
    public boolean isDestroyOnDismiss = false;
    public boolean hasShadowBg = true;
    public boolean isClickThrough = false;
    public boolean isCenterHorizontal = false;
    public int popupWidth = 0;
    public int popupHeight = 0;
    public int offsetY = 0;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public View atView;
    public XPopupCallback xPopupCallback;
}
