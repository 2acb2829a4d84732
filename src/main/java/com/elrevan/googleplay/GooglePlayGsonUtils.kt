package com.elrevan.googleplay

import com.google.gson.Gson

/**
 * JSON to beans; null when the text does not parse.
 */
object GooglePlayGsonUtils {
    private val gson = Gson()

    fun <T> fromJson(json: String?, cls: Class<T>): T? = try {
        gson.fromJson(json, cls)
    } catch (e: Exception) {
        null
    }
}
