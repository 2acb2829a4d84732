/*
 * Shows a centred permission prompt that only a button can close, since outside taps are ignored,
 * and reports an "allow" tap to an optional listener.
 */
package com.bralero.mobile.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity

import com.bralero.common.scan.utils.DisplayUtil
import com.bralero.common.scan.view.CustomTextView
import com.bralero.mobile.R

class DealPermissionDialog(mContext: Context, themeResId: Int): Dialog(mContext, themeResId) {

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    init {
        setContentView(R.layout.dialog_deal_permission)
        setCanceledOnTouchOutside(false)
        window!!.setGravity(Gravity.CENTER)
        val params = window!!.attributes
        // Width is the screen width minus the pixel value DisplayUtil gives for 60f, so the dialog
        // keeps a side margin instead of spanning the screen.
        params.width = DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 60f)
        window!!.attributes = params


        val tvNotNow = findViewById<CustomTextView>(R.id.tv_not_now)
        val ctAllow = findViewById<CustomTextView>(R.id.ct_allow)

        tvNotNow.setOnClickListener {
            dismiss()
        }
        ctAllow.setOnClickListener {
            // With no listener set, tapping allow just closes the dialog.
            listener?.run {
                clickAllow()
            }
            dismiss()
        }

    }

    interface OnItemClickListener {
        fun clickAllow()
    }
}
