/*
 * Shows a centered prompt asking the user to grant camera or storage permission in system
 * settings. The constructor flag picks the text and decides how the settings button behaves. The
 * optional listener from setOnItemClickListener receives button clicks. In camera mode with a
 * listener set, the listener handles the settings button. Otherwise the dialog posts
 * CLICK_PERMISSION_CALLBACK on the event bus and opens this app's details page in system settings.
 */
package com.common.scanner.view.imageSlected

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import com.bralero.common.scan.utils.DisplayUtil
import com.common.scanner.R
import com.common.scanner.databinding.FufeicommonDialogSettingPermissionBinding
import com.common.scanner.view.imageSlected.eventbus.EventBusCode
import com.common.scanner.view.imageSlected.eventbus.EventBusUtils
import com.common.scanner.view.imageSlected.eventbus.EventMessage

class SettingPermissionDialog(context: Context, isCameraPermission: Boolean) :
    Dialog(context) {
    /**
     * Inflated on first access, which is the setContentView call at the start of init, using the
     * dialog's own layoutInflater.
     */
    private val viewBinding by lazy {
        FufeicommonDialogSettingPermissionBinding.inflate(
            layoutInflater
        )
    }

    private var listener: OnItemClickListener? = null
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    init {
        setContentView(viewBinding.root)
        setCancelable(true)
        // The back key dismisses the dialog but taps outside do not; neither way calls the
        // listener.
        setCanceledOnTouchOutside(false)
        val window = window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 4320 / 5
        // = 864 pixels.
        window.attributes.width = DisplayUtil.getScreenWidth(context) * 4 / 5
        window.attributes.height = LayoutParams.WRAP_CONTENT
        window.attributes.gravity = Gravity.CENTER
        if (isCameraPermission) {
            viewBinding.title.setText(context.getString(R.string.str_setting_camera_permission_title))
            // Camera mode hides the first tip and puts the camera tip followed by the storage
            // second tip into tvTipsTwo.
            viewBinding.tvTipsOne.setVisibility(View.GONE)
            var buffer = StringBuffer()
            buffer.append(context.getString(R.string.str_setting_camera_permission_tips_one))
            buffer.append(context.getString(R.string.str_setting_storage_permission_tips_two))
            viewBinding.tvTipsTwo.setText(buffer.toString())
            // The size is in sp; the line spacing adds 20 pixels with a multiplier of 1.
            viewBinding.tvTipsTwo.setTextSize(16f)
            viewBinding.tvTipsTwo.setLineSpacing(20f, 1f)
        } else {
            viewBinding.title.setText(context.getString(R.string.str_setting_storage_permission_title))
            viewBinding.tvTipsOne.setText(context.getString(R.string.str_setting_storage_permission_tips_one))
            viewBinding.tvTipsTwo.setText(context.getString(R.string.str_setting_storage_permission_tips_two))
        }

        viewBinding.cancelBtn.setOnClickListener {
            // The listener, if set, runs before the dialog is dismissed.
            if (listener != null) {
                listener!!.onCancelBtn()
            }
            dismiss()
        }
        viewBinding.settingBtn.setOnClickListener {
            // The listener gets this click only in camera mode; storage mode always opens
            // settings, even with a listener set.
            if (listener != null && isCameraPermission) {
                listener!!.onSettingBtn()
                dismiss()
            } else {
                dismiss()
                // Subscribers are notified before the settings screen is launched.
                EventBusUtils.post(EventMessage<Any>(EventBusCode.CLICK_PERMISSION_CALLBACK))
                //跳转到应用的设置界面
                val packageName = context.packageName
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                context.startActivity(intent)
            }
        }
    }


    interface OnItemClickListener {
        fun onCancelBtn()
        fun onSettingBtn()
    }


}
