package com.bralero.googleplay

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri

import com.bralero.googleplay.http.GooglePlayHttpUtil
import com.bralero.googleplay.http.OnHttpCallBackListener

object GooglePlayUtil {
    const val APIDOMAIN1 = "https://app-america.billing.example/"
    const val APIDOMAIN2 = "https://app-europe.billing.example/"
    /**
     * Gates domain saving so that only the first completed ping response per ping() call is
     * stored.
     */
    internal var pingValue = false

    fun ping(context: Context){
        // Reset so that a response to this round can save its domain again.
        pingValue = false
        /**
         *  開打分析
         */
        GooglePlayFirebaseUtil.analyticsOpenApp()



        // The first domain that answers is saved as the request domain
        pingRequest(context, APIDOMAIN1)
        pingRequest(context, APIDOMAIN2)

    }
    private fun pingRequest( context: Context, domain: String){
        // ping
        val url = "${domain}api/client/server/ping"
        GooglePlayHttpUtil.getInstance().get(url, object : OnHttpCallBackListener {
            override fun onComplete(json: String) {
                // The check-and-set means the first completed response decides the domain,
                // whatever the request order.
                if (pingValue == false){
                    pingValue = true
                    GooglePlayDataUtil.saveHttpRequestDomain(context, domain)
                }
            }
            override fun onError(error: String) {
            }
        })
    }

    fun getVersion( context: Context ): String? {
        // Stays empty if the package lookup throws.
        var versionName = ""
        // get the app version Name for display
        try{
            val packageManager : PackageManager = context.getPackageManager()
            val packageInfo: PackageInfo = packageManager.getPackageInfo(context.getPackageName(), 0)
            versionName = packageInfo.versionName
        }catch ( e: Exception ) {
            e.printStackTrace()
        }

        return versionName
    }


    /**
     * Open the Subscriptions screen in the GMS
     */
    fun openPlayStoreSubscriptions(context: Context, productId: String? ) {
        // With a null productId the general subscriptions page opens instead of the page for one
        // product.
        var subScriptionUrl = if (productId != null) {
            (java.lang.String.format(
                "https://play.google.com/store/account/subscriptions?product=%s&package=%s",
                productId,
                context.getPackageName()
            ))
        } else {
            null
        }
        if (subScriptionUrl == null) {
            subScriptionUrl = "https://play.google.com/store/account/subscriptions"
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(subScriptionUrl)
        context.startActivity(intent)
    }
}
