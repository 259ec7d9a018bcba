/*
 * Shared register flow: a configuration error ends it as unsupported-by-config, a non-blank stored
 * token ends it as cached, and only then does registerBySdk run. Each helper forwards to
 * ReflectiveVendorPushSupport with this registrar's channel.
 */
package com.brivafen.shanyujun.push

import android.content.Context

/**
 * Registrar for an SDK reached by reflection: a configuration error or a cached token answers
 * before the SDK is called.
 */
abstract class AbstractReflectiveVendorPushRegistrar(
    private val channel: PushVendorChannel,
) : VendorPushRegistrar {

    override fun getVendorChannel(): PushVendorChannel = channel

    /**
     * Null means configured; with this default a subclass goes straight on to the token and SDK
     * steps.
     */
    open fun configurationError(context: Context): String? = null

    abstract fun registerBySdk(context: Context): VendorPushRegistrationAttempt

    override fun register(context: Context): VendorPushRegistrationAttempt {
        configurationError(context)?.let { return ReflectiveVendorPushSupport.INSTANCE.unsupportedByConfig(channel, it) }
        // A blank stored token counts as none, so a saved empty string still leads to a fresh SDK
        // request.
        currentToken(context)?.takeIf { it.isNotBlank() }?.let { return ReflectiveVendorPushSupport.INSTANCE.cached(channel, it) }
        return registerBySdk(context)
    }

    protected fun unsupportedBySdk(message: String) = ReflectiveVendorPushSupport.INSTANCE.unsupportedBySdk(channel, message)

    protected fun deviceUnsupported(message: String) = ReflectiveVendorPushSupport.INSTANCE.deviceUnsupported(channel, message)

    protected fun pending() = ReflectiveVendorPushSupport.INSTANCE.pending(channel)

    fun dispatchFailure(code: String, message: String) = ReflectiveVendorPushSupport.INSTANCE.dispatchFailure(channel, code, message)

    fun saveTokenAndDispatch(token: String) = ReflectiveVendorPushSupport.INSTANCE.saveTokenAndDispatch(channel, token)
}
