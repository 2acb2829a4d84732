/*
 * Reads the screen width and height in pixels from the display metrics of the given context's
 * resources.
 */
package com.common.scanner.view.imageSlected.utils;

import android.content.Context;

/** The screen's size in pixels. */
public final class UIUtils {
    private UIUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
