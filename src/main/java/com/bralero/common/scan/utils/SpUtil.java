package com.bralero.common.scan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralero.common.scan.BaseScanCommonApplication;

/**
 * The app's flags (guide seen, theme mode, tips shown, ...) in one preferences file.
 */
public final class SpUtil {
    private static final String NAME = "scan_common_sp";

    private SpUtil() {
    }

    private static SharedPreferences sp(Context context) {
        Context c = context != null ? context : BaseScanCommonApplication.getInstance();
        return c.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static boolean getBooleanNormalTrue(Context context, String key) {
        return sp(context).getBoolean(key, true);
    }
}
