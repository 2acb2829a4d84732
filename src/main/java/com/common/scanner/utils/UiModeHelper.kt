/*
 * Reads the platform night-mode setting from UiModeManager and turns it into a boolean that is
 * true only for MODE_NIGHT_NO, saving that answer through SpUtil. getThemeStatus uses a second
 * stored flag to choose between a fresh system read and the saved value.
 */
package com.common.scanner.utils

import android.app.UiModeManager
import android.content.Context
import com.bralero.common.scan.utils.SpUtil
import com.common.scanner.Constant

object UiModeHelper {
    fun isDayNightAutoModeEnabled(context: Context): Boolean {
        val uiModeManager =
            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        var isEnabled: Boolean
        // Only MODE_NIGHT_NO and MODE_NIGHT_YES write the stored flag. Any other mode, such as
        // automatic, returns false and keeps the earlier saved value.
        when (uiModeManager.nightMode) {
            UiModeManager.MODE_NIGHT_NO -> {
                isEnabled = true
                SpUtil.saveBoolean(context, Constant.IS_SYSTEM_THEME_MODE, true)
            }
            UiModeManager.MODE_NIGHT_YES -> {
                isEnabled = false
                SpUtil.saveBoolean(context, Constant.IS_SYSTEM_THEME_MODE, false)
            }
            else -> {
                isEnabled =  false
            }
        }
        return isEnabled
    }

    fun getThemeStatus(context: Context):Boolean{
        var status = false
        // While this flag reads false, the system is queried, which also refreshes
        // IS_SYSTEM_THEME_MODE. Otherwise the last saved value is returned.
        if (!SpUtil.getBoolean(context, Constant.IS_CLOSE_SYSTEM_THEME_MODE)){
            status = isDayNightAutoModeEnabled(context)
        } else {
            status = SpUtil.getBoolean(context, Constant.IS_SYSTEM_THEME_MODE)
        }
        return status
    }

    /**
     * Same test as isDayNightAutoModeEnabled, but it writes nothing through SpUtil.
     */
    fun getSystemThemeStatus(context: Context):Boolean{
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val nightMode = uiModeManager.nightMode
        return nightMode == UiModeManager.MODE_NIGHT_NO
    }
}
