package com.bralero.common.scan.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.bralero.common.scan.BaseScanCommonApplication;

/**
 * Short toasts from anywhere; empty messages are ignored.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void toast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Runnable show = () -> Toast.makeText(BaseScanCommonApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
