/*
 * A fixed registrar list; initialize attaches the token store before any registrar starts, so
 * tokens saved during start-up reach the preferences file.
 */
package com.brivafen.shanyujun.push

import android.app.Application

/**
 * The registrars of the supported vendors; the one for this device's vendor does the work.
 */
object VendorPushRegistrarRegistry {
    private val registrars: List<VendorPushRegistrar> = listOf(
        HuaweiPushRegistrar(),
        HonorPushRegistrar(),
        XiaomiPushRegistrar(),
        OppoPushRegistrar(),
    )

    fun initialize(application: Application) {
        VendorPushTokenStore.attach(application)
        registrars.forEach { it.initialize(application) }
    }

    fun resolveForCurrentDevice(): VendorPushRegistrar? {
        val vendor = DevicePushVendorResolver.resolveCurrentDeviceVendor()
        // The first registrar whose channel matches; VIVO and UNKNOWN have none listed, so the
        // result is null.
        return registrars.firstOrNull { it.vendorChannel == vendor }
    }
}
