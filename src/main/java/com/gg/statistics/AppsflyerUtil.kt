/*
 * Forwards named events to the AppsFlyer SDK's shared instance, and @JvmStatic lets Java call it
 * as a static method.
 */
package com.gg.statistics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import kotlin.jvm.JvmStatic

object AppsflyerUtil {
    @JvmStatic
    fun logEvent(context: Context, eventName: String) {
        // Logs one named event without values.
        AppsFlyerLib.getInstance().logEvent(context, eventName, emptyMap())
    }
}
