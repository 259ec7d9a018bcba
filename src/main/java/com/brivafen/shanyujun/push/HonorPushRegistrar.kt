/*
 * Registrar for PushVendorChannel.HONOR, configured from VendorPushSdkConfig.honor and backed by
 * the shared reflective client.
 */
package com.brivafen.shanyujun.push

import android.content.Context

/**
 * Honor channel: the token comes through ReflectiveHonorPushSdkClient's callback and is handed to
 * HonorPushRuntimeCallbacks.
 */
class HonorPushRegistrar : AbstractReflectiveVendorPushRegistrar(PushVendorChannel.HONOR) {
    private val client: HonorPushSdkClient = ReflectiveHonorPushSdkClient.INSTANCE

    override fun configurationError(context: Context): String? =
        if (VendorPushSdkConfig.honor.isEnabledAndConfigured) null else "荣耀推送 AppId 未配置"

    /**
     * Ready only when configured and the client reports the SDK present; register itself does not
     * consult this.
     */
    override fun isReady(context: Context): Boolean = configurationError(context) == null && client.isSdkPresent()

    /**
     * Reached only after the base class's config and cached-token checks; the attempt is whatever
     * the client returns.
     */
    override fun registerBySdk(context: Context): VendorPushRegistrationAttempt =
        client.requestToken(
            context,
            { token -> HonorPushRuntimeCallbacks.INSTANCE.dispatchToken(token) },
            { code, message -> HonorPushRuntimeCallbacks.INSTANCE.dispatchFailure(code, message) },
        )
}
