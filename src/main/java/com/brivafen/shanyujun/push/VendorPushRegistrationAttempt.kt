/*
 * Holds one registration outcome: accepted flag, vendor channel, and an optional token or error
 * code and message.
 */
package com.brivafen.shanyujun.push

data class VendorPushRegistrationAttempt(
    val accepted: Boolean,
    val vendorChannel: PushVendorChannel,
    val token: String? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null,
)
