package com.bralero.googleplay

import android.app.Application

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class BillingApp : Application() {

    val billingClientLifecycle: BillingClientLifecycle
        get() = BillingClientLifecycle.getInstance(this)

    companion object {
        lateinit var firebaseAnalytics: FirebaseAnalytics

    }

    override fun onCreate() {
        super.onCreate()

        firebaseAnalytics = Firebase.analytics
        // Must run after the assignment above, because ping logs the app-open event through
        // firebaseAnalytics.
        GooglePlayUtil.ping( this )


    }

}
