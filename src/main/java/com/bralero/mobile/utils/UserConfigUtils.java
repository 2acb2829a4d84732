package com.bralero.mobile.utils;

import android.content.Context;

import com.elrevan.googleplay.GooglePlayDataUtil;

/**
 * The app-wide paid gate: paid while the stored VIP expiry lies ahead.
 */
public final class UserConfigUtils {

    private UserConfigUtils() {
    }

    public static boolean isVip(Context context) {
        return GooglePlayDataUtil.INSTANCE.isVip(context);
    }
}
