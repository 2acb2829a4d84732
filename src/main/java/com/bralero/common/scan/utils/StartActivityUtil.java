package com.bralero.common.scan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralero.common.scan.BaseScanCommonApplication;

/**
 * Starts a screen; a Bundle travels under the extra "bundle", which every screen reads.
 */
public final class StartActivityUtil {

    private StartActivityUtil() {
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Context c = context != null ? context : BaseScanCommonApplication.getInstance();
        Intent intent = new Intent(c, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }
}
