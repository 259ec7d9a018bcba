/*
 * Carries the fields read from a tapped vendor push notification; only messageId is non-null.
 */
package com.brivafen.shanyujun.push

data class VendorPushNotificationClick(
    val vendorChannel: PushVendorChannel?,
    val messageId: String,
    val route: String?,
    val businessKey: String?,
    val traceId: String?,
)
