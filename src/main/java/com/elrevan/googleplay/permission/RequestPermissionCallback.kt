/*
 * Forwards each permission request result, granted or denied, to
 * PermissionUtils.onRequestPermissionsResult with the held activity.
 */
package com.elrevan.googleplay.permission

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback

class RequestPermissionCallback(private val activity: Activity) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        PermissionUtils.onRequestPermissionsResult(activity, permissions)
    }

    /**
     * Denial takes the same path as a grant, and the doNotAskAgain flag is dropped.
     */
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        PermissionUtils.onRequestPermissionsResult(activity, permissions)
    }
}
