/*
 * Passes tag and message unchanged to android.util.Log at error, warning or info level.
 */
package com.elrevan.googleplay

import android.util.Log

/**
 * The billing package's log.
 */
object LogUtil {
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
