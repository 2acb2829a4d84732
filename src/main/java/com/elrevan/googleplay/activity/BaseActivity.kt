/*
 * A generic base activity that receives the binding's inflate function in its constructor. In
 * onCreate it sets the binding's root as the content and then calls initView, initData and
 * initListener, in that order. It tracks at most one loading dialog: showing a new one dismisses
 * the old one, and onDestroy dismisses whatever is left.
 */
package com.elrevan.googleplay.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of the billing package's screens: inflates the binding, then initView and initListener;
 * a loading dialog with a message.
 */
abstract class BaseActivity<T : ViewBinding>(private val inflate: (LayoutInflater) -> T) : AppCompatActivity() {

    /**
     * Set in onCreate before the init hooks run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: T
    lateinit var mContext: Context
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // The binding must exist before setContentView and before the hooks that use viewBinding.
        viewBinding = inflate.invoke(layoutInflater)
        setContentView(viewBinding.root)
        initView()
        initData()
        initListener()
    }

    protected abstract fun initView()

    protected open fun initData() {
    }

    protected abstract fun initListener()

    fun showLoadingDialog(context: Context, msg: String) {
        // Returns without showing anything once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        // Closes any dialog still open, so only one is tracked at a time.
        dismissLoadingDialog()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // These padding values are raw pixels, not dp.
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = msg
                setPadding(32, 0, 0, 0)
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        loadingDialog = Dialog(context).apply {
            // Back presses and taps outside cannot close it; only dismissLoadingDialog does.
            setCancelable(false)
            setContentView(content)
            show()
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        loadingDialog = null
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy, so the dialog does not outlive the activity.
        dismissLoadingDialog()
        super.onDestroy()
    }
}
