/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel; dip2px
 * gives the same result.
 */
package com.common.scanner.view.imageSlected.utils;

import android.content.res.Resources;

/** dp to pixels at the device's density. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(int dp) {
        // For example, 8 dp at density 2.625 gives 21 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dip2px(int dp) {
        return dp2px(dp);
    }
}
