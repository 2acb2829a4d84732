package com.common.scanner.utils

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Status bar colour and light/dark status icons. Touches only the window, so it may run before
 * the activity's content exists.
 */
object StatusUtils {
    @JvmStatic
    fun setUseStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    @JvmStatic
    fun setSystemStatus(activity: Activity, immersive: Boolean, darkIcons: Boolean) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, !immersive)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkIcons
    }
}
