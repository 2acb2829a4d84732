package com.bralero.common.scan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

/**
 * All-files access: asks for it in the system settings (request code 1025) and hands the grant,
 * reported by BaseActivity.onActivityResult, to the pending listener.
 */
public final class RequestPermissionDialogUtils {
    public static final int CODE = 1025;
    private static OnResultListener pending;
    private final Context context;

    public interface OnResultListener {
        void onSuccess();
    }

    private RequestPermissionDialogUtils(Context context) {
        this.context = context;
    }

    public static RequestPermissionDialogUtils getInstance(Context context) {
        return new RequestPermissionDialogUtils(context);
    }

    public boolean isGrantedManagePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
    }

    public void requestManagePermission(Activity activity, OnResultListener listener) {
        if (isGrantedManagePermission()) {
            listener.onSuccess();
            return;
        }
        pending = listener;
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        activity.startActivityForResult(intent, CODE);
    }

    public static void onManagePermissionCallBack() {
        OnResultListener listener = pending;
        pending = null;
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
