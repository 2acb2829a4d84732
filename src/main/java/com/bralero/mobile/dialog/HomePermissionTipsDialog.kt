/*
 * Shows a full-width bottom dialog that loops a muted video bundled in the app's raw resources
 * while asking the user to allow a permission. It reports the user's final choice to an optional
 * listener. The constructor loads the layout, starts the video and wires both buttons. Declining
 * takes two taps: the first replaces the video with deny-access text, and the second reports
 * clickDisAgree and closes. Both exits suspend the video before the dialog goes.
 */
package com.bralero.mobile.dialog

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView

import com.bralero.common.scan.view.CustomTextView
import com.bralero.mobile.R

class HomePermissionTipsDialog(mContext: Context, themeResId: Int) :
    Dialog(mContext, themeResId) {
    /**
     * False until the first not-now tap, and decides whether that button shows the deny-access
     * text or reports the refusal and closes.
     */
    private var isDisagree = false

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    private lateinit var videoView: VideoView

    init {
        setContentView(R.layout.dialog_home_permission)
        setCanceledOnTouchOutside(false)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        videoView = findViewById(R.id.videoView)
        val allowButton = findViewById<CustomTextView>(R.id.ct_allow)
        val notNowButton = findViewById<TextView>(R.id.tv_not_now)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvTips = findViewById<TextView>(R.id.tv_tips)

        val uri = Uri.parse(
            "android.resource://"+mContext.packageName+
            "/"+ R.raw.home_permission)
        videoView.setVideoURI(uri)
        // 判断当前是否正在播放，true播放，false暂停
        if (!videoView.isPlaying) {
            // 获取焦点
            videoView.requestFocus()
            // 播放
            videoView.start()
        }


        // The volume is set to zero each time the player is prepared, so the clip plays silently,
        // and the completion listener below restarts it, so it loops.
        videoView.setOnPreparedListener {
            it.start()
            it.setVolume(0f, 0f)
        }
        videoView.setOnCompletionListener {
            videoView!!.start()
        }

        allowButton.setOnClickListener {
            listener?.clickAllow()
            setSuspendVideoView()
            dismiss()
        }

        notNowButton.setOnClickListener {
            if (!isDisagree){
                videoView.visibility = View.GONE
                setSuspendVideoView()
                tvTitle.text = context.getString(com.common.scanner.R.string.str_deny_access)
                tvTips.text = context.getString(com.common.scanner.R.string.str_deny_access_tips)
                isDisagree = true
            }else{
                listener?.clickDisAgree()
                dismiss()
            }
        }
    }

    /**
     * Clearing the prepared listener stops a later prepare from starting playback again after the
     * video has been suspended.
     */
    private fun setSuspendVideoView() {
        videoView.setOnPreparedListener(null)
        videoView.destroyDrawingCache()
        videoView.suspend()
    }


    interface OnItemClickListener {
        fun clickAllow()
        fun clickDisAgree()
    }
}
