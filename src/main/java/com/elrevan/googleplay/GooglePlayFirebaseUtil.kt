/*
 * Logs Firebase Analytics events with empty parameter bundles, either through Firebase.analytics
 * directly or through the instance BillingApp stores during onCreate.
 */
package com.elrevan.googleplay

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

object GooglePlayFirebaseUtil {
    /**
     *  Logs an analytics event without parameters.
     *  @param event_name event name
     */
    fun analytics(event_name: String){

        val params = Bundle()
        Firebase.analytics.logEvent(event_name, params)
    }

    fun analyticsOpenApp(){

        val params = Bundle()
        // Reading this lateinit field before BillingApp.onCreate assigns it throws an exception.
        BillingApp.firebaseAnalytics.logEvent( FirebaseAnalytics.Event.APP_OPEN, params)
    }



    fun analyticsPurchase(){
        Bundle()
    }

    fun analyticsLaunchBillingFlow(){

        val params = Bundle()
        BillingApp.firebaseAnalytics.logEvent("launchBillingFlow", params)
    }


}
