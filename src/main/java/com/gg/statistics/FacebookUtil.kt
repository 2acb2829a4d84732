/*
 * Logs a named app event to Facebook through a new AppEventsLogger created for the given activity.
 */
package com.gg.statistics

import android.app.Activity
import com.facebook.appevents.AppEventsLogger
import kotlin.jvm.JvmStatic

object FacebookUtil {
    @JvmStatic
    fun logEvent(context: Activity, eventName: String) {
        val AppEvent = AppEventsLogger.newLogger(context)
        AppEvent.logEvent(eventName)
    }

}
