/*
 * Holds vendor push credentials and an on/off switch; it counts as ready when enabled and any one
 * credential is non-blank.
 */
package com.brivafen.shanyujun.push

data class VendorPushClientConfig(
    val appId: String? = null,
    val appKey: String? = null,
    val appSecret: String? = null,
    val enabled: Boolean = true,
) {
    val isEnabledAndConfigured: Boolean
        get() = enabled && listOf(appId, appKey, appSecret).any { !it.isNullOrBlank() }
}
