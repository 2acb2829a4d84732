/*
 * Billing helpers: at startup it pings two API domains and saves whichever answers first as the
 * request domain. It also reads the app version and manifest meta-data, opens the Play
 * subscriptions page, rounds numbers and formats the current time. The two ping callbacks share
 * pingValue, which ping resets before sending both requests, so only one reply per ping call
 * writes the domain.
 */
package com.elrevan.googleplay

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

import com.elrevan.googleplay.http.GooglePlayHttpUtil
import com.elrevan.googleplay.http.OnHttpCallBackListener

object GooglePlayUtil {
    const val APIDOMAIN1 = "https://app-america.billing.example/"
    const val APIDOMAIN2 = "https://app-europe.billing.example/"
    internal var pingValue = false

    fun ping(context: Context){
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
                // Later replies see the flag already set and leave the saved domain alone. If
                // neither domain answers, the previously saved domain stays, and
                // getHttpRequestDomain falls back to APIDOMAIN1 when nothing was ever saved.
                if (pingValue == false){
                    pingValue = true
                    GooglePlayDataUtil.saveHttpRequestDomain(context, domain)
                }
            }
            // A failed domain is simply not considered for saving.
            override fun onError(error: String) {
            }
        })
    }

    fun getVersion( context: Context ): String? {
        var versionName = ""
        // get the app version Name for display
        try{
            val packageManager : PackageManager = context.getPackageManager()
            val packageInfo: PackageInfo = packageManager.getPackageInfo(context.getPackageName(), 0)
            // If the lookup throws, the empty string set above is returned instead.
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
        // With a product id the URL carries both that id and this app's package name, for example
        // product=gold_monthly. With a null id the general subscriptions page opens.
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

    /** The app's name on the server (manifest meta-data "SOFT"). */
    fun getSoftName(context: Context): String = metaData(context, "SOFT")

    /** Suffix of the paywall config file (manifest meta-data "CONFIG_NAME"). */
    fun getConfigName(context: Context): String = metaData(context, "CONFIG_NAME")

    /** The store channel (manifest meta-data "CHANNEL"). */
    fun getChannel(context: Context): String = metaData(context, "CHANNEL")

    private fun metaData(context: Context, key: String): String = try {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A missing key or a missing meta-data bundle yields an empty string, and so does any
        // exception raised while reading the application info.
        info.metaData?.get(key)?.toString() ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The value rounded half-up to [scale] decimals, as text (e.g. 2.5, 2 -> "2.50"). */
    fun getBigDecimal(value: Float, scale: Int): String =
        BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    /** Now, in the given date pattern. */
    fun getTime(pattern: String): String = SimpleDateFormat(pattern).format(Date())
}
