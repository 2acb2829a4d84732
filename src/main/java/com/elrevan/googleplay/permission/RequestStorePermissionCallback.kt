/*
 * Forwards each permission request result, granted or denied, to
 * PermissionUtils.onRequestPermissionsResultToStore with the activity and the storePermissions
 * array given at construction.
 */
package com.elrevan.googleplay.permission

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback

class RequestStorePermissionCallback(private val activity: Activity,private val storePermissions: Array<String>) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        PermissionUtils.onRequestPermissionsResultToStore(activity,storePermissions, permissions)
    }

    /**
     * Same call as onGranted, so only the permissions list tells grant from denial; doNotAskAgain
     * is ignored.
     */
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        PermissionUtils.onRequestPermissionsResultToStore(activity,storePermissions, permissions)
    }
}
