/*
 * Keeps key-value pairs in one private SharedPreferences file, looked up by name on each call.
 * Writes use apply: the value is visible in memory at once and written to disk later. A missing
 * key reads as an empty string, false, 0 or 0L, so contains is the way to tell a stored zero from
 * an absent key.
 */
package com.elrevan.googleplay

import android.content.Context
import android.content.SharedPreferences

/**
 * The billing package's preferences: VIP expiry, config, JWT, permission-refusal flags, ...
 */
object Storage {
    private const val NAME = "google_play_storage"

    /**
     * getSharedPreferences hands back the same cached instance for a given name, so looking it up
     * on every access does not reload the file.
     */
    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun saveString(context: Context, key: String, value: String) {
        sp(context).edit().putString(key, value).apply()
    }

    fun getString(context: Context, key: String): String = getString(context, key, "")

    fun getString(context: Context, key: String, default: String): String =
        sp(context).getString(key, default) ?: default

    fun saveBoolean(context: Context, key: String, value: Boolean) {
        sp(context).edit().putBoolean(key, value).apply()
    }

    fun getBoolean(context: Context, key: String): Boolean = sp(context).getBoolean(key, false)

    fun saveInt(context: Context, key: String, value: Int) {
        sp(context).edit().putInt(key, value).apply()
    }

    fun getInt(context: Context, key: String): Int = sp(context).getInt(key, 0)

    fun saveLong(context: Context, key: String, value: Long) {
        sp(context).edit().putLong(key, value).apply()
    }

    fun getLong(context: Context, key: String): Long = sp(context).getLong(key, 0L)

    fun contains(context: Context, key: String): Boolean = sp(context).contains(key)
}
