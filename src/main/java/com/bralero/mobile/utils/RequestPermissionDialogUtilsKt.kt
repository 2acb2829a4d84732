/*
 * Wraps runtime permission requests for camera, media/storage and all-files access behind the
 * two-method OnResultListener. Each request method first checks whether access is already held
 * and, if so, calls onSuccess directly. Otherwise it asks XXPermissions and passes the outcome to
 * the listener, dropping it if the activity is finishing. Storage permission names depend on the
 * device API level, chosen both in backStoragePermission and inline in requestStoragePermission.
 * All-files access is not a runtime grant, so it is handled by opening the system settings screen
 * instead.
 */
package com.bralero.mobile.utils

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.PermissionUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class RequestPermissionDialogUtilsKt {
    /**
     * Request code for the all-files settings screen; the activity gets it back with its activity
     * result.
     */
    val code = 1025
    private val storage: Array<String> = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    private val storage33: Array<String> = arrayOf("android.permission.READ_MEDIA_IMAGES")
    var storage34: Array<String> = arrayOf("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES")
    var camera: Array<String> = arrayOf("android.permission.CAMERA")

    interface OnResultListener {
        fun onSuccess()
        fun onFail()
    }

    /**
     * When isFirstFlag is true, a denial is still reported as onSuccess, so the caller goes on as
     * if access were granted; only with false does a denial reach onFail.
     */
    fun requestCameraPermission(mContext: AppCompatActivity, isFirstFlag: Boolean, listener: OnResultListener) {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            listener!!.onSuccess()
            return
        }
        XXPermissions.with(mContext)
            .permission(camera)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // Results can arrive after the activity has started finishing; in that case no
                    // listener method is called.
                    if (mContext == null || mContext.isFinishing()) return
                    if (listener != null) {
                        listener!!.onSuccess()
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    if (mContext == null || mContext.isFinishing()) return
                    if (listener != null) {
                        if (isFirstFlag) {
                            listener!!.onSuccess()
                        } else {
                            listener!!.onFail()
                        }
                    }
                }
            })
    }

    fun backStoragePermission(): Array<String> {
        // API 33 gets READ_MEDIA_IMAGES, 34 and above the media pair; lower levels get the legacy
        // READ/WRITE_EXTERNAL_STORAGE pair.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            return storage33
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return storage34
        }
        return storage
    }

    /**
     * The already-granted shortcut exists only on API 33 and above; below that nothing is checked
     * first and the legacy array goes straight to XXPermissions.
     */
    fun requestStoragePermission(mContext: AppCompatActivity, listener: OnResultListener) {
        var array: Array<String> = storage
        when (Build.VERSION.SDK_INT) {
            in Build.VERSION_CODES.UPSIDE_DOWN_CAKE..Int.MAX_VALUE -> {
                // On API 34 and newer, partial photo access (user-selected images) counts as
                // granted, and no dialog is shown.
                if (PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                    listener!!.onSuccess()
                    return
                }
                array = storage34
            }

            // Matches API 33 exactly; levels below 33 match no branch, so array keeps the legacy
            // READ/WRITE_EXTERNAL_STORAGE value set above.
            Build.VERSION_CODES.TIRAMISU -> {
                if (PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                    listener!!.onSuccess()
                    return
                }
                array = storage33
            }
        }
        XXPermissions.with(mContext)
            .permission(array)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (mContext == null || mContext.isFinishing()) return
                    if (listener != null) {
                        listener!!.onSuccess()
                    }
                }

                // Unlike the camera request, every denial here goes to onFail, whatever
                // doNotAskAgain says.
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    if (mContext == null || mContext.isFinishing()) return
                    if (listener != null) {
                        listener!!.onFail()
                    }
                }
            })
    }

    /**
     * The listener is called only when access is already held; otherwise the settings screen opens
     * and the outcome comes back as an activity result carrying code.
     */
    fun requestManagerPermission(mContext: AppCompatActivity, listener: OnResultListener) {
        if (isGrantedManagePermission()) {
            listener!!.onSuccess()
            return
        }
        // The package: URI opens the settings screen for this app only, where the user switches
        // all-files access on or off.
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        intent.setData(Uri.parse("package:" + mContext.getPackageName()))
        mContext.startActivityForResult(intent, code)
    }

    //是否有管理存储权限
    fun isGrantedManagePermission(): Boolean {
        // All-files access exists from API 30; older levels report true, so
        // requestManagerPermission never opens settings there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager()
        }
        return true

    }

}
