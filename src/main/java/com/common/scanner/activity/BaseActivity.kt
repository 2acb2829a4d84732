/*
 * Base activity that builds its screen from a ViewBinding inflate function passed to the
 * constructor. onCreate sets the light or dark theme before super.onCreate, then sets the content
 * view and registers with AppManager and EventBus. It then calls the subclass hooks initView,
 * initData and initListener, in that order. onDestroy undoes both registrations, and any handled
 * configuration change relaunches the splash screen in a cleared task.
 */
package com.common.scanner.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bralero.common.scan.event.EvenBusUtil
import com.bralero.common.scan.event.EventMessage
import com.bralero.common.scan.utils.AppManager
import com.bralero.common.scan.utils.FileTypeSharePopupUtils
import com.bralero.common.scan.utils.RequestPermissionDialogUtils
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.utils.StatusUtils
import com.common.scanner.utils.UiModeHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses pass their binding class's inflate function, which onCreate calls once with this
 * activity's LayoutInflater.
 */
abstract class BaseActivity<T : ViewBinding>(private val inflate: (LayoutInflater) -> T) :
    AppCompatActivity() , IIBaseViewModelEventObserver {

    /**
     * Only usable once onCreate has run its inflate step; reading it earlier throws.
     */
    lateinit var binding: T
    /**
     * Written in onDestroy from isChangingConfigurations, so AppManager keeps the activity through
     * a re-creation.
     */
    private var isConfigChange = false
    /**
     * Null until onCreate assigns it, after setStatusColor.
     */
    var mContext: Context? = null

    /**
     * Read by setSystemInvadeBlack, which runs inside onCreate before the subclass hooks, so later
     * changes do not affect that call.
     */
    var isImmersionBarEnabled = true

    protected open fun setStatusColor() {
        StatusUtils.setUseStatusBarColor(this, resources.getColor(R.color.main_color))
    }

    /**
     * Base handler does nothing, and EventBus calls it on the main thread while the activity is
     * registered (onCreate to onDestroy).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(eventMessage: EventMessage<*>) {

    }

    protected open fun setSystemInvadeBlack(isBlack: Boolean) {
        StatusUtils.setSystemStatus(this, isImmersionBarEnabled, isBlack)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme only affects views inflated afterwards, so this runs before super.onCreate and
        // the binding inflate.
        getSystemThemeMode()
        super.onCreate(savedInstanceState)
        val layoutInflater: LayoutInflater = getLayoutInflater()
        binding = inflate.invoke(layoutInflater)
        setContentView(binding.root)
        setFullScreenWithNavigationBar()
        // Runs after setContentView despite its name. It adds this activity to AppManager, and
        // onDestroy removes it unless the screen is only re-created for a configuration change.
        doBeforeSetContentView()
        initViewModelEvent()
        setStatusColor()
        mContext = this
        EvenBusUtil.instance().register(this)
        // Subclass hooks run last, after binding, theme, status colour and EventBus registration
        // are in place.
        initView()
        initData()
        initListener()
    }

    private fun doBeforeSetContentView() {
        AppManager.getAppManager().addActivity(this);
    }

    protected abstract fun initView()

    protected abstract fun initData()

    protected abstract fun initListener()

    override fun getLifecycleOwner(): LifecycleOwner{
        return this
    }

    override fun getLContext(): Context {
        return this
    }

    /**
     * No-op here; subclasses that want a loading dialog override this and dismissLoading.
     */
    override fun showLoading(msg: String) {

    }

    override fun dismissLoading() {

    }

    private fun getSystemThemeMode() {
        // A true result takes the light branch of setThemeColor.
        val isWhite = UiModeHelper.getThemeStatus(this)
        setThemeColor(isWhite)
    }

    /**
     * setDefaultNightMode is process-wide in AppCompat, so the choice also applies to other
     * activities. Both branches set the same navigation bar colour.
     */
    private fun setThemeColor(isWhite: Boolean) {
        if (isWhite) {
            //白天
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            setSystemInvadeBlack(true)
            setTheme(R.style.AppTheme)
            window.navigationBarColor = getResources().getColor(R.color.main_color)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            setSystemInvadeBlack(false)
            setTheme(R.style.AppThemeDark)
            window.navigationBarColor = getResources().getColor(R.color.main_color)
        }
    }

    /**
     * vivo手机：按底部系统窗口边距给内容区留出内边距
     */
    private fun setFullScreenWithNavigationBar() {
        // Matched ignoring case, so "VIVO" or "Vivo" also qualifies.
        if (Build.MANUFACTURER.equals("vivo", true)) {
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                val bottom = insets.systemWindowInsetBottom
                findViewById<View>(android.R.id.content).setPadding(0, 0, 0, bottom)
                // The insets are returned unchanged, so other views still receive them.
                insets
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the storage-permission request code is handled, and only on API 30+, where
        // isExternalStorageManager exists; a denied result triggers no callback.
        if (requestCode == RequestPermissionDialogUtils.CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                RequestPermissionDialogUtils.onManagePermissionCallBack()
            }
        }
    }

    fun <T : BaseViewModel> getViewModel(clazz: Class<T>): T {
        // Scoped to this activity, so the same class returns the same ViewModel instance until the
        // activity finishes.
        return ViewModelProvider(this).get(clazz)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change this activity handles itself restarts the app at the splash
        // class. NEW_TASK with CLEAR_TASK discards the current back stack.
        val mainIntent = Intent(this, Constant.splashClass)
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(mainIntent)
        // Zero resources disable the transition animation.
        overridePendingTransition(0, 0)
    }
    override fun onDestroy() {
        super.onDestroy()
        // True when destruction is part of a re-creation.
        isConfigChange = isChangingConfigurations
        if(!isConfigChange){
            AppManager.getAppManager().finishActivity(this)
        }
        EvenBusUtil.instance().unRegister(this)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //处理分享弹框关闭
        return if (FileTypeSharePopupUtils.getInstance().dismissDialog()) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
