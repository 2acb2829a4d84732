/*
 * Picks Android runtime permissions for the camera and storage, requests them, and opens system
 * settings screens when they are refused. The permission arrays held as fields are chosen by API
 * level in backStoragePermission and goToSetting. They are then handed to the Google Play
 * permission helper or to XXPermissions. Callers hear back only through onSuccess. A refusal leads
 * to a dialog, or to nothing, but never to a failure callback.
 */
package com.bralero.mobile.utils

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.bralero.mobile.R
import com.bralero.mobile.dialog.DealPermissionDialog
import com.bralero.mobile.dialog.SettingPermissionTipsDialog
import com.blankj.utilcode.util.PermissionUtils
import com.hjq.permissions.XXPermissions
import com.jkwl.common.enums.PermissionTypeEnum
import com.elrevan.googleplay.permission.PermissionListener
import com.elrevan.googleplay.permission.StorePermissionListener
import com.elrevan.googleplay.permission.PermissionUtils as GooglePlayPermissionUtils

object RequestPermissionDialogUtils {
    /**
     * Request code for the all-files-access settings screen in goToSetting; the activity's result
     * handler must check for 1025 to recognise the return.
     */
    val code = 1025

    //动态权限申请
    //相机
    var camera = arrayOf(
        Manifest.permission.CAMERA
    )

    /**
     * 版本判断适配，区别文件读写权限
     */
    //API 33 以下
    var storage = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    //API 33
    var storage33 = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES
    )
    //API 34
    var storage34 = arrayOf(
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        Manifest.permission.READ_MEDIA_IMAGES)

    //相机权限申请
    fun requestCameraPermission(mContext: AppCompatActivity, listener: com.bralero.common.scan.utils.RequestPermissionDialogUtils.OnResultListener) {
        // When the permission is already granted, onSuccess runs at once and no system prompt is
        // shown.
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            listener.onSuccess()
            return
        }
        GooglePlayPermissionUtils.requestPermission(mContext, arrayOf(Manifest.permission.CAMERA), object : PermissionListener{
            override fun requestResult(requstResultMap: Map<String, Boolean>) {
                // A missing camera entry or a false value leaves the listener uncalled.
                if (requstResultMap[Manifest.permission.CAMERA] != null) {
                    if (requstResultMap[Manifest.permission.CAMERA] ==true) {
                        //同意权限
                        listener?.onSuccess()
                    }
                }
            }

            override fun requestResultIsRefuse(requstResultMap: Map<String, Boolean>) {
                if (requstResultMap[Manifest.permission.CAMERA] != null) {
                    if (requstResultMap[Manifest.permission.CAMERA] ==true) {
                        SettingPermissionTipsDialog(mContext,PermissionTypeEnum.CAMERA.type).show()
                    }
                }
            }

        })
    }

    //存储权限申请
    fun requestStoragePermission(mContext: AppCompatActivity, listener: OnResultListener) {
        GooglePlayPermissionUtils.requestStorePermission(mContext, backStoragePermission(),object : StorePermissionListener{
            override fun requestResult(permissions: Map<String, Boolean>) {
                // One granted entry is enough. For example, on API 34 granting only
                // READ_MEDIA_VISUAL_USER_SELECTED (partial photo access) still counts as success.
                if (permissions.containsValue(true)) {
                    //同意权限
                    listener?.onSuccess()
                }
            }

            override fun requestResultIsRefuse() {
                //拒绝权限
                //不再询问
                val dialog = DealPermissionDialog(mContext, R.style.dialog)
                // The allow button opens the app's permission page for the same API-dependent list
                // that was just requested.
                dialog.setOnItemClickListener(object: DealPermissionDialog.OnItemClickListener{
                    override fun clickAllow() {
                        XXPermissions.startPermissionActivity(mContext, backStoragePermission());
                    }
                })

                dialog.show()
            }
        })
    }

    //版本判断，获取存储权限列表
    fun backStoragePermission(): Array<String> {
        // API 33 and above get the media permissions; lower levels get the legacy read and
        // write pair.
        return if(Build.VERSION.SDK_INT == 33){
            storage33
        }else if(Build.VERSION.SDK_INT >= 34){
            storage34
        }else{
            storage
        }
    }

    //跳转到应用权限设置界面
    fun goToSetting(mContext: AppCompatActivity, type: Int) {
        if (type == PermissionTypeEnum.CAMERA.type) {
            XXPermissions.startPermissionActivity(mContext, camera)
        }else if(type == PermissionTypeEnum.STORAGE.type){
            // Uses the same mapping as backStoragePermission, tested in the opposite order: 34 and
            // up gives storage34, exactly 33 gives storage33, anything lower gives the read and
            // write pair.
            XXPermissions.startPermissionActivity(mContext,
                if(Build.VERSION.SDK_INT >= 34){
                    storage34
                }else if(Build.VERSION.SDK_INT == 33){
                    storage33
                }else{
                    storage
                }
            )
        }else if(type == PermissionTypeEnum.FILE_STORAGE.type){
            // From API 30 all-files access is a special permission with its own settings screen.
            // The package: URI aims that screen at this app, and the result comes back under code.
            if(Build.VERSION.SDK_INT >= 30){
                val intent = Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:" + mContext.packageName)
                mContext.startActivityForResult(intent, code)
            }else{
                XXPermissions.startPermissionActivity(mContext, storage)
            }

        }
    }

    /**
     * Callback for a granted storage request; it is never called for a refusal.
     */
    interface OnResultListener {
        fun onSuccess()
    }

}
