/*
 * Lets the user either follow the system's day/night setting or pick day or dark mode, and stores
 * both choices with SpUtil. IS_CLOSE_SYSTEM_THEME_MODE true means the app does not follow the
 * system, and IS_SYSTEM_THEME_MODE true means day. Each change goes through setThemeMode, which
 * sets the AppCompat night mode, recreates this screen and restarts MainActivity in a new task.
 */
package com.bralero.mobile.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.bralero.common.scan.utils.SpUtil
import com.bralero.mobile.MainActivity
import com.bralero.mobile.databinding.ActivityThemeBinding
import com.common.scanner.Constant
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity
import com.common.scanner.utils.UiModeHelper

/**
 * 主题页面
 */
class SystemThemeActivity : BaseActivity<ActivityThemeBinding>(ActivityThemeBinding::inflate) {
    /**
     * In-memory copy of IS_CLOSE_SYSTEM_THEME_MODE. False means the app follows the system, and
     * the value decides whether the day and dark rows react to taps.
     */
    private var isCloseSystemTheme = false
    override fun initView() {
        binding.topLayout.tvTitle.text = getString(R.string.str_system_color)
        isCloseSystemTheme = SpUtil.getBoolean(this, Constant.IS_CLOSE_SYSTEM_THEME_MODE)
        setCloseSystemThemeMode()
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.topLayout.ivBack.setOnClickListener {
            finish()
        }
        //系统风格
        binding.ivSystemSelect.setOnClickListener {
            isCloseSystemTheme = !isCloseSystemTheme
            SpUtil.saveBoolean(this, Constant.IS_CLOSE_SYSTEM_THEME_MODE, isCloseSystemTheme)
            setCloseSystemThemeMode()
        }
        //日间模式
        binding.slDayLayout.setOnClickListener {
            // While the app follows the system, taps on the day or dark row do nothing.
            if (isCloseSystemTheme) {
                SpUtil.saveBoolean(this, Constant.IS_SYSTEM_THEME_MODE, true)
                setThemeMode(true)
            }
        }
        //夜间模式
        binding.slDarkLayout.setOnClickListener {
            if (isCloseSystemTheme) {
                SpUtil.saveBoolean(this, Constant.IS_SYSTEM_THEME_MODE, false)
                setThemeMode(false)
            }
        }
    }

    //设置是否跟随系统的日夜间模式
    private fun setCloseSystemThemeMode() {
        if (isCloseSystemTheme) {
            binding.ivSystemSelect.setImageResource(R.mipmap.ic_unselect_system)
            setInitThemeModeView()
        } else {
            binding.ivSystemSelect.setImageResource(R.mipmap.ic_select_system)
            binding.ivDay.visibility = View.GONE
            binding.ivDark.visibility = View.GONE
            //系统日夜间模式与应用运行模式对比
            val isSystemDay = UiModeHelper.getSystemThemeStatus(this)
            // A switch happens only when the mode UiModeHelper reports differs from the stored
            // one, so reopening this screen with matching modes does not restart the app. For
            // example, if day is stored and the helper returns false, false is saved and the app
            // switches to dark.
            if (isSystemDay != SpUtil.getBoolean(this, Constant.IS_SYSTEM_THEME_MODE)) {
                SpUtil.saveBoolean(this, Constant.IS_SYSTEM_THEME_MODE, isSystemDay)
                setThemeMode(isSystemDay)
            }
        }
    }

    //设置默认的日夜间模式
    private fun setInitThemeModeView() {
        if (SpUtil.getBoolean(this, Constant.IS_SYSTEM_THEME_MODE)) {
            binding.ivDay.visibility = View.VISIBLE
            binding.ivDark.visibility = View.GONE
        } else {
            binding.ivDay.visibility = View.GONE
            binding.ivDark.visibility = View.VISIBLE
        }
    }

    //设置应用运行的模式
    private fun setThemeMode(isDay: Boolean) {
        if (isDay) {
            binding.ivDay.visibility = View.VISIBLE
            binding.ivDark.visibility = View.GONE
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            setTheme(R.style.AppTheme)
        } else {
            binding.ivDay.visibility = View.GONE
            binding.ivDark.visibility = View.VISIBLE
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            setTheme(R.style.AppThemeDark)
        }
        //activity重建
        recreate()
        //关闭页面切换
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the existing back stack, so MainActivity
        // becomes the only screen and starts with the new theme. overridePendingTransition(0, 0)
        // suppresses the transition animation.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
        overridePendingTransition(0, 0)
    }
}
