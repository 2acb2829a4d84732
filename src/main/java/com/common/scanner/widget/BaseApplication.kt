/*
 * Stores the application instance in onCreate so the companion's context getter can return it to
 * any code.
 */
package com.common.scanner.widget

import android.app.Application
import android.content.Context

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        baseApplication = this
    }

    companion object {
        private var baseApplication: BaseApplication? = null
        /**
         * Throws NullPointerException if read before onCreate has run.
         */
        val context: Context
            get() = baseApplication!!
    }
}
