/*
 * Maps Build's manufacturer and brand strings to a push channel.
 */
package com.brivafen.shanyujun.push

import android.os.Build

/**
 * The vendor push channel of this device, from its manufacturer, else its brand.
 */
object DevicePushVendorResolver {
    fun resolveCurrentDeviceVendor(): PushVendorChannel =
        listOf(Build.MANUFACTURER, Build.BRAND).firstNotNullOfOrNull { vendorOf(it) } ?: PushVendorChannel.UNKNOWN

    private fun vendorOf(name: String?): PushVendorChannel? =
        when (name?.trim()?.lowercase()) {
            "huawei" -> PushVendorChannel.HUAWEI
            "honor" -> PushVendorChannel.HONOR
            "xiaomi", "redmi" -> PushVendorChannel.XIAOMI
            "oppo", "oneplus", "realme" -> PushVendorChannel.OPPO
            "vivo" -> PushVendorChannel.VIVO
            else -> null
        }
}
