/*
 * Requests runtime permissions through XXPermissions, then records in Storage which permissions
 * were denied once and which were denied with "don't ask again". Android's
 * shouldShowRequestPermissionRationale returns false both before the first request and after a
 * permanent denial. The saved permission_refuse_ marker tells those two cases apart, and
 * permission_refuse_again_ stores the permanent one. The object keeps the listener from the latest
 * request in a field, and the result handlers report to that field, so a newer request replaces
 * the listener of one still pending. The storage path also maps the caller's permission list onto
 * the names each API level uses.
 */
package com.elrevan.googleplay.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.elrevan.googleplay.Storage
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object PermissionUtils {
    private var mListener: PermissionListener? = null

    private var mStoreListener: StorePermissionListener? = null

    /**
     * 申请权限
     */
    fun requestPermission(activity: Activity, permissions: Array<String>, listener: PermissionListener) {
        // An empty list returns with no request and no listener call, and the previously stored
        // listener stays in place.
        if (permissions.size == 0) {
            return
        }
        mListener = listener
        XXPermissions.with(activity)
            .permission(permissions)
            .unchecked()
            .request(object : OnPermissionCallback {
                // Granted and denied both go to the same handler, which rechecks each permission's
                // state itself, so allGranted and doNotAskAgain are never read.
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    onRequestPermissionsResult(
                        activity,
                        permissions,
                    )
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    onRequestPermissionsResult(
                        activity,
                        permissions,
                    )
                }

            })
    }

    /**
     * 申请存储卡权限
     */
    fun requestStorePermission(activity: Activity, array: Array<String>, listener: StorePermissionListener) {
        if (array.size == 0) {
            return
        }
        mStoreListener = listener
        var permission = array

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Example: array [READ_MEDIA_IMAGES] on API 34 becomes
            // [READ_MEDIA_VISUAL_USER_SELECTED, READ_MEDIA_IMAGES], so the partial photo access
            // option is requested too.
            permission = permission.toMutableList()
                .apply {
                    add(0, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                }
                .toTypedArray()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //直接使用传入的权限
        } else {
            // Below API 33 the caller's array is ignored in favour of the legacy write/read pair.
            permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        XXPermissions.with(activity)
            .permission(permission)
            .unchecked()
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // The handler receives the caller's original array, not the expanded or
                    // replaced one, and works out its key permission from the API level again.
                    onRequestPermissionsResultToStore(
                        activity,
                        permission = array,
                        permissions = permissions,
                    )
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    onRequestPermissionsResultToStore(
                        activity,
                        permission = array,
                        permissions = permissions,
                    )
                }
            })
    }

    /**
     * 检测结果，并记录是否勾选了不再提问
     *
     * @param activity        上下文
     * @param permissions     请求的权限列表
     */
    fun onRequestPermissionsResult(
        activity: Activity,
        permissions: List<String>,
    ) {
        val isRefuseAsk: MutableMap<String, Boolean> = HashMap()
        val result: MutableMap<String, Boolean> = HashMap()
        for (permission in permissions) {
            // Read before this loop's updates, so it shows the flag saved by an earlier result:
            // when a permanent denial first happens this is still false, and it turns true only on
            // a later call.
            isRefuseAsk[permission] =
                ActivityCompat.checkSelfPermission(activity, permission) !== PackageManager.PERMISSION_GRANTED
                        && Storage.getBoolean(activity, "permission_refuse_again_" + permission)
            // Sequence: a first denial, with the rationale shown, sets permission_refuse_ true and
            // permission_refuse_again_ false. A later denial, where the system no longer shows a
            // rationale, finds that marker and sets permission_refuse_again_ true.
            if (ActivityCompat.checkSelfPermission(
                    activity,
                    permission
                ) !== PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, permission
                )
            ) {
                //第一次拒绝的情况
                Storage.saveBoolean(activity, "permission_refuse_" + permission, true)
                Storage.saveBoolean(activity, "permission_refuse_again_" + permission, false)
            }

            //是否走过拒绝操作的权限 ？判断是否勾选了不再提示 ：忽略
            if (ActivityCompat.checkSelfPermission(
                    activity,
                    permission
                ) == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    permission
                ) && Storage.contains(activity, "permission_refuse_" + permission)
            ) {
                //点击了不再提问的情况
                Storage.saveBoolean(activity, "permission_refuse_again_" + permission, true)
            }
            // True only when the permission is granted after the request has returned.
            result[permission] = ActivityCompat.checkSelfPermission(
                activity,
                permission
            ) === PackageManager.PERMISSION_GRANTED
        }
        //回调结果，具体的逻辑由调用方去实现
        if (mListener != null) {
            // Refusal flags are delivered before the grant map, both to the listener stored by the
            // most recent requestPermission call.
            mListener!!.requestResultIsRefuse(isRefuseAsk)
        }
        if (mListener != null) {
            mListener!!.requestResult(result)
        }
    }

    /**
     * 检测存储权限结果，并记录是否勾选了不再提问
     *
     * @param activity        上下文
     * @param permission      调用方传入的权限数组
     * @param permissions     请求的权限列表
     */
    fun onRequestPermissionsResultToStore(
        activity: Activity,
        permission: Array<String>,
        permissions: List<String>,
    ) {
        // The key permission whose saved permanent-denial flag decides the outcome. On API 33 it
        // is the first entry of the caller's array, which requestStorePermission keeps non-empty.
        var permission = permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permission = arrayOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //直接使用传入的权限
        } else {
            permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // If the key permission is still not granted and an earlier result marked it permanently
        // denied, only requestResultIsRefuse fires; no flags are updated and no map is sent.
        if (ActivityCompat.checkSelfPermission(
                activity,
                permission[0]
            ) !== PackageManager.PERMISSION_GRANTED && Storage.getBoolean(
                activity,
                "permission_refuse_again_" + permission[0]
            )
        ) {
            // mStoreListener is set only by requestStorePermission, so that call must come before
            // this handler runs.
            mStoreListener!!.requestResultIsRefuse()
            return
        } else {
            val isRefuseAsk = HashMap<String, Boolean>()
            // The loop variable shadows the array above and walks the permissions that
            // XXPermissions passed to the callback.
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        activity,
                        permission
                    ) !== PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, permission
                    )
                ) {
                    //第一次拒绝的情况
                    Storage.saveBoolean(activity, "permission_refuse_" + permission, true)
                    Storage.saveBoolean(activity, "permission_refuse_again_" + permission, false)
                }

                //是否走过拒绝操作的权限 ？判断是否勾选了不再提示 ：忽略
                if (ActivityCompat.checkSelfPermission(
                        activity,
                        permission
                    ) === PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        permission
                    ) && Storage.contains(activity, "permission_refuse_" + permission)
                ) {
                    //点击了不再提问的情况
                    Storage.saveBoolean(activity, "permission_refuse_again_" + permission, true)
                }

                // Each value is whether the permission is granted now; this map is what
                // requestResult receives.
                isRefuseAsk[permission] = ActivityCompat.checkSelfPermission(
                    activity,
                    permission
                ) === PackageManager.PERMISSION_GRANTED
            }

            //回调结果，具体的逻辑由调用方去实现
            mStoreListener!!.requestResult(isRefuseAsk)
        }
    }
}
