/*
 * read tries memory, then the preferences file, and keeps a file hit in memory; save writes both.
 */
package com.brivafen.shanyujun.push

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * Latest token per channel, in memory and, once an application context is attached, in the
 * app's preferences so that it outlives the process.
 */
object VendorPushTokenStore {
    private const val PREFS_NAME = "vendor_push_tokens"
    private val tokens = ConcurrentHashMap<PushVendorChannel, String>()
    @Volatile
    private var appContext: Context? = null

    fun attach(context: Context) {
        appContext = context.applicationContext
    }

    fun save(channel: PushVendorChannel, token: String) {
        tokens[channel] = token
        // Before attach only the memory copy is updated, so the token ends with the process; apply
        // writes the file in the background.
        appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)?.edit()?.putString(channel.code, token)?.apply()
    }

    /**
     * Uses the caller's context, so a read works even before attach.
     */
    fun read(context: Context, channel: PushVendorChannel): String? =
        tokens[channel] ?: context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(channel.code, null)
            ?.also { tokens[channel] = it }
}
