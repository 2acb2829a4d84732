/*
 * Sets up the shared analytics instance, then starts the domain ping when the app is created; each
 * read of billingClientLifecycle calls getInstance.
 */
package com.elrevan.googleplay

import com.common.scanner.widget.BaseApplication

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

open class BillingApp : BaseApplication() {

    val billingClientLifecycle: BillingClientLifecycle
        get() = BillingClientLifecycle.getInstance(this)

    companion object {
        lateinit var firebaseAnalytics: FirebaseAnalytics

    }

    override fun onCreate() {
        super.onCreate()

        // Assigned before ping because ping logs the app-open event through this field.
        firebaseAnalytics = Firebase.analytics
        GooglePlayUtil.ping( this )


    }

}
