/*
 * Pairs a vendor channel with its support flag, notification permission status and optional token.
 */
package com.brivafen.shanyujun.push

data class VendorPushRegistrationSnapshot(
    val vendorChannel: PushVendorChannel,
    val vendorSupported: Boolean,
    val permissionStatus: PushNotificationPermissionStatus,
    val token: String? = null,
)
