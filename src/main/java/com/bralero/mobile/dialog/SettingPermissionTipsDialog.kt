/*
 * Shows a centered dialog on a transparent background, four fifths of the screen wide, that
 * explains a refused permission and offers to open settings. The Int argument is matched against
 * the camera and storage types of PermissionTypeEnum to pick the title and tips. Any other value
 * leaves the layout's own text. The settings button passes the same value to
 * RequestPermissionDialogUtils.goToSetting, while cancel only notifies the optional listener.
 */
package com.bralero.mobile.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.bralero.mobile.databinding.DialogSettingPermissionTipsBinding
import com.bralero.mobile.utils.RequestPermissionDialogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.jkwl.common.enums.PermissionTypeEnum

/**
 * The context must be an AppCompatActivity, because the settings button casts it to one and the
 * cast throws for any other context.
 */
class SettingPermissionTipsDialog(context: Context,isCameraPermission:Int) : Dialog(context) {
    private val viewBinding by lazy { DialogSettingPermissionTipsBinding.inflate(layoutInflater) }
    private var listener: OnItemClickListener? = null
    init {
        setContentView(viewBinding.root)

        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        window!!.attributes.width = ScreenUtils.getScreenWidth() * 4 / 5
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.CENTER
        // In the camera case the first tips line is hidden. Both messages are joined into the
        // second line, which is enlarged and given extra line spacing to hold the combined text.
        if (isCameraPermission == PermissionTypeEnum.CAMERA.type){
            viewBinding.title.text = context.getString(com.common.scanner.R.string.str_setting_camera_permission_title)
            viewBinding.tvTipsOne.visibility = View.GONE
            val tips = StringBuffer()
                .append(context.getString(com.common.scanner.R.string.str_setting_camera_permission_tips_one))
                .append(context.getString(com.common.scanner.R.string.str_setting_storage_permission_tips_two))
            viewBinding.tvTipsTwo.text =
                tips.toString()
            viewBinding.tvTipsTwo.setTextSize(16f)
            viewBinding.tvTipsTwo.setLineSpacing(20f, 1f)
        }else if (isCameraPermission == PermissionTypeEnum.STORAGE.type){
            viewBinding.title.text = context.getString(com.common.scanner.R.string.str_setting_storage_permission_title)
            viewBinding.tvTipsOne.text = context.getString(com.common.scanner.R.string.str_setting_storage_permission_tips_one)
            viewBinding.tvTipsTwo.text = context.getString(com.common.scanner.R.string.str_setting_storage_permission_tips_two)
        }

        // Because the dialog is cancelable, a back press also closes it, but only this button
        // calls onCancelBtn.
        viewBinding.cancelBtn.setOnClickListener {
            listener?.onCancelBtn()
            dismiss()
        }
        viewBinding.settingBtn.setOnClickListener {
            RequestPermissionDialogUtils.goToSetting(context as AppCompatActivity, isCameraPermission)
            dismiss()
        }
    }
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onCancelBtn()
    }
}
