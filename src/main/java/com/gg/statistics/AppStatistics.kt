/*
 * Sends usage-flow events to a statistics server and starts the AppsFlyer and Facebook SDKs. init
 * must run first: it configures StatisticsClient with the domain and stores soft, channel and a
 * device id through SpUtil. statistics reads these values back for each event, builds a signed
 * JSON string by hand and sends it as the data query parameter of a flow request. The request
 * callbacks only log the result.
 */
package com.gg.statistics

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import do_.Logger
import do_.Md5Util
import do_.SpUtil
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppStatistics {

    @JvmStatic
    fun init(
        context: Application,
        domain: String,
        soft: String,
        channel: String,
        debug: Boolean
    ) {
        Logger.setDebug(debug)
        StatisticsClient.getInstance().init(domain)
        SpUtil.putString(context, "statistics_soft", soft)
        SpUtil.putString(context, "statistics_channel", channel)
        // The device id is created only when none is stored, so later init calls with a different
        // soft keep the first id.
        val mac = SpUtil.getString(context, "statistics_mac")
        if (mac.isEmpty()) {
            var android_id = ""
            // If the Android ID lookup throws, the id becomes the digest of soft alone.
            try {
                android_id = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SpUtil.putString(context, "statistics_mac", Md5Util.getMD5(soft + android_id))
        }

        // Reports the application start as node "application" with an empty parent.
        statistics(context, "", "application")
    }

    @JvmStatic
    fun statistics(context: Context, fathernode: String, node: String) {
        // Skips events whose parent and node are equal, including the case where both are empty.
        if (fathernode == node) return
        val appid = SpUtil.getString(context, "statistics_soft")
        val mac = SpUtil.getString(context, "statistics_mac")
        val pos = SpUtil.getString(context, "statistics_channel")
        val oaid = SpUtil.getString(context, "statistics_oaid")
        val osver = Build.BRAND + "/" + Build.VERSION.RELEASE

        var appver = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // On NameNotFoundException appver stays empty.
            appver = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Unix time in seconds: 1700000000123 ms becomes 1700000000.
        val ts = System.currentTimeMillis() / 1000

        // The sign covers only appid, mac, node and time plus a fixed suffix, in that order.
        // Changing any of these or their order changes the signature the server receives.
        val s = "{" + "\"appid\":\"" + appid +
                "\",\"mac\":\"" + mac +
                "\",\"pos\":\"" + pos +
                "\",\"oaid\":\"" + oaid +
                "\",\"osver\":\"" + osver +
                "\",\"appver\":\"" + appver +
                "\",\"fathernode\":\"" + fathernode +
                "\",\"node\":\"" + node +
                "\",\"time\":\"" + ts +
                "\",\"sign\":\"" + Md5Util.getMD5(appid + mac + node + ts + "YOUR_SIGN_SALT") +
                "\"}"

        // Relative path passed to StatisticsClient, which init set up with the domain.
        val url = "api/count/flow?data=$s"
        Logger.log(url)
        StatisticsClient.getInstance().flow(url,
            object : StatisticsClient.Callback {
                override fun onComplete(resp: String) {
                    Logger.log("statistics-onComplete")
                }

                override fun onError(error: String) {
                    Logger.log("statistics-onError")
                }
            }
        )
    }

    @JvmStatic
    fun getMac(context: Context): String {
        // Returns the device id that init stored.
        return SpUtil.getString(context, "statistics_mac")
    }

    @JvmStatic
    fun initAppsflyer(
        context: Context,
        devKey: String
    ) {
        // Android ID and IMEI collection are turned off before init and start, which run in that
        // order.
        AppsFlyerLib.getInstance().setCollectAndroidID(false)
        AppsFlyerLib.getInstance().setCollectIMEI(false)
        AppsFlyerLib.getInstance().init(devKey, null, context)
        AppsFlyerLib.getInstance().start(context)
    }

    @JvmStatic
    fun initFacebook(
        context: Application,
        id: String,
        token: String
    ) {
        // The id and token are set before sdkInitialize so the SDK starts with them.
        FacebookSdk.setApplicationId(id)
        FacebookSdk.setClientToken(token)
        FacebookSdk.sdkInitialize(context)
    }
}
