package com.elrevan.googleplay.http

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * GETs for the billing package. When the system property `standin.url` is set, requests go to
 * that host instead of the one in the URL (path and query kept).
 */
class GooglePlayHttpUtil private constructor() {
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    fun get(url: String, listener: OnHttpCallBackListener) {
        val request = try {
            Request.Builder().url(redirect(url)).get().build()
        } catch (e: IllegalArgumentException) {
            listener.onError(e.toString())
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onError(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = it.body?.string() ?: ""
                    if (it.isSuccessful) listener.onComplete(body) else listener.onError("${it.code} $body")
                }
            }
        })
    }

    companion object {
        @Volatile
        private var instance: GooglePlayHttpUtil? = null

        fun getInstance(): GooglePlayHttpUtil =
            instance ?: synchronized(this) { instance ?: GooglePlayHttpUtil().also { instance = it } }

        /** The URL itself, or the same path and query on the `standin.url` host. */
        @JvmStatic
        fun redirect(url: String): String {
            val standIn = System.getProperty("standin.url") ?: return url
            val original = url.toHttpUrl()
            val base = standIn.toHttpUrl()
            return original.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build().toString()
        }
    }
}
