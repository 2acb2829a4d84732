// Stand-in for XPopup (com.lxj.xpopup.enums.PopupAnimation), which Maven Central does not serve:
// the animation a popup is asked to show with (kept in PopupInfo; the stand-in shows without one).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
