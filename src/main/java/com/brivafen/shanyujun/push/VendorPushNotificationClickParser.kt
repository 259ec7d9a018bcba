/*
 * Turns the extras of a notification-click Bundle into a VendorPushNotificationClick. The public
 * parse pulls every candidate source out of the Bundle up front (flat string extras, a numeric
 * vivo id, Honor and OPPO JSON blobs, a serialized Xiaomi message) and hands them to the internal
 * parse as plain values. That overload chains per-source parsers with elvis fallbacks, so the
 * first source yielding a non-blank message id decides the result. Honor extras may also fill gaps
 * in a direct result. Null means no source had a message id.
 */
package com.brivafen.shanyujun.push

import android.os.Bundle
import com.xiaomi.mipush.sdk.MiPushMessage
import org.json.JSONObject
import androidx.core.os.BundleCompat

object VendorPushNotificationClickParser {
    private const val KEY_MESSAGE_ID = "messageId"
    private const val KEY_ROUTE = "route"
    private const val KEY_BUSINESS_KEY = "businessKey"
    private const val KEY_TRACE_ID = "traceId"
    private const val KEY_VIVO_MESSAGE_ID = "vivo_push_messageId"
    private const val KEY_HONOR_DATA = "data"
    private const val KEY_HONOR_EXTRA_DATA = "extraData"
    private const val KEY_ACTION_PARAMETERS = "action_parameters"
    private const val KEY_ACTION_PARAMETERS_CAMEL = "actionParameters"

    /**
     * Reads from the Bundle only. The Xiaomi resolver is a parameter, so the serialized-message
     * lookup can be swapped. Each string extra is trimmed, and empty ones become null before
     * reaching the maps.
     */
    fun parse(
        bundle: Bundle,
        vendorChannel: PushVendorChannel? = null,
        resolveXiaomiPayload: (Bundle) -> XiaomiNotificationPayload? = {
            resolveXiaomiNotificationPayload(it)
        },
    ): VendorPushNotificationClick? =
        parse(
            directValues = mapOf(
                KEY_MESSAGE_ID to bundle.stringExtra(KEY_MESSAGE_ID),
                "push_message_id" to bundle.stringExtra("push_message_id"),
                KEY_ROUTE to bundle.stringExtra(KEY_ROUTE),
                "push_route" to bundle.stringExtra("push_route"),
                KEY_BUSINESS_KEY to bundle.stringExtra(KEY_BUSINESS_KEY),
                "push_business_key" to bundle.stringExtra("push_business_key"),
                KEY_TRACE_ID to bundle.stringExtra(KEY_TRACE_ID),
                "push_trace_id" to bundle.stringExtra("push_trace_id"),
            ),
            directNumericValues = buildMap {
                // Only a value that parses as a Long is stored, so "abc" is dropped. A string such
                // as "-5" is kept, though, and still marks the click as vivo below.
                bundle.stringOrLongExtra(KEY_VIVO_MESSAGE_ID)
                    ?.toLongOrNull()
                    ?.let { put(KEY_VIVO_MESSAGE_ID, it) }
            },
            xiaomiPayload = resolveXiaomiPayload(bundle),
            honorExtras = parseJsonPayload(
                bundle.stringExtra(KEY_HONOR_DATA) ?: bundle.stringExtra(KEY_HONOR_EXTRA_DATA),
            ),
            oppoActionParameters = parseActionParametersJson(
                bundle.stringExtra(KEY_ACTION_PARAMETERS)
                    ?: bundle.stringExtra(KEY_ACTION_PARAMETERS_CAMEL),
            ),
            vendorChannel = vendorChannel,
        )

    // Direct extras win, then Honor data, then OPPO action parameters, then the Xiaomi message.
    internal fun parse(
        directValues: Map<String, String?>,
        directNumericValues: Map<String, Long> = emptyMap(),
        xiaomiPayload: XiaomiNotificationPayload? = null,
        honorExtras: Map<String, String?> = emptyMap(),
        oppoActionParameters: Map<String, String?> = emptyMap(),
        vendorChannel: PushVendorChannel? = null,
    ): VendorPushNotificationClick? {
        // When direct values produce a result, mergeHonorPayload can only add to it. The later
        // parsers run only if the direct values lack a message id.
        return parseDirectValues(directValues, directNumericValues, vendorChannel)
            ?.let { parsed -> mergeHonorPayload(parsed, honorExtras) }
            ?: parseHonorPayload(honorExtras)
            ?: parseOppoActionParameters(oppoActionParameters)
            ?: parseXiaomiPayload(xiaomiPayload)
    }

    data class XiaomiNotificationPayload(
        val messageId: String?,
        val extras: Map<String, String?>,
    )

    private fun parseDirectValues(
        directValues: Map<String, String?>,
        directNumericValues: Map<String, Long>,
        vendorChannel: PushVendorChannel?,
    ): VendorPushNotificationClick? {
        /**
         * Each field prefers the canonical key and falls back to its push_ twin; blank values
         * count as missing.
         */
        val route = directValues.firstNonBlank(KEY_ROUTE, "push_route")
        val businessKey = directValues.firstNonBlank(KEY_BUSINESS_KEY, "push_business_key")
        val traceId = directValues.firstNonBlank(KEY_TRACE_ID, "push_trace_id")
        val numericMessageId = directNumericValues[KEY_VIVO_MESSAGE_ID]
            ?.takeIf { it > 0 }
            ?.toString()
        /**
         * A message id is required. A non-blank string id wins over the positive vivo number, and
         * with neither, this source yields null so the chain moves on.
         */
        val messageId = directValues.firstNonBlank(KEY_MESSAGE_ID, "push_message_id")
            ?: numericMessageId
            ?: return null

        return VendorPushNotificationClick(
            vendorChannel = when {
                // Key presence, not sign, sets VIVO. With messageId "m1" and a vivo value of -5,
                // the result is VIVO with id "m1", overriding the caller's channel.
                directNumericValues.containsKey(KEY_VIVO_MESSAGE_ID) -> PushVendorChannel.VIVO
                else -> vendorChannel
            },
            messageId = messageId,
            route = route,
            businessKey = businessKey,
            traceId = traceId,
        )
    }

    private fun parseHonorPayload(honorExtras: Map<String, String?>): VendorPushNotificationClick? {
        if (honorExtras.isEmpty()) {
            return null
        }
        val messageId = honorExtras.firstNonBlank(KEY_MESSAGE_ID, "push_message_id") ?: return null
        // Only messageId is blank-checked here. The other fields use a plain elvis, so a blank
        // canonical value is kept instead of falling back to the push_ key.
        return VendorPushNotificationClick(
            vendorChannel = PushVendorChannel.HONOR,
            messageId = messageId,
            route = honorExtras[KEY_ROUTE] ?: honorExtras["push_route"],
            businessKey = honorExtras[KEY_BUSINESS_KEY] ?: honorExtras["push_business_key"],
            traceId = honorExtras[KEY_TRACE_ID] ?: honorExtras["push_trace_id"],
        )
    }

    private fun parseOppoActionParameters(
        oppoActionParameters: Map<String, String?>,
    ): VendorPushNotificationClick? {
        val messageId = oppoActionParameters.firstNonBlank(KEY_MESSAGE_ID, "push_message_id") ?: return null
        return VendorPushNotificationClick(
            vendorChannel = PushVendorChannel.OPPO,
            messageId = messageId,
            route = oppoActionParameters[KEY_ROUTE] ?: oppoActionParameters["push_route"],
            businessKey = oppoActionParameters[KEY_BUSINESS_KEY] ?: oppoActionParameters["push_business_key"],
            traceId = oppoActionParameters[KEY_TRACE_ID] ?: oppoActionParameters["push_trace_id"],
        )
    }

    private fun parseXiaomiPayload(payload: XiaomiNotificationPayload?): VendorPushNotificationClick? {
        val msg = payload ?: return null
        // An id in the Xiaomi extras takes precedence over the message's own messageId, which is
        // trimmed before use.
        val messageId = msg.extras.firstNonBlank(KEY_MESSAGE_ID, "push_message_id")
            ?: msg.messageId.trimToNull()
            ?: return null
        return VendorPushNotificationClick(
            vendorChannel = PushVendorChannel.XIAOMI,
            messageId = messageId,
            route = msg.extras[KEY_ROUTE] ?: msg.extras["push_route"],
            businessKey = msg.extras[KEY_BUSINESS_KEY] ?: msg.extras["push_business_key"],
            traceId = msg.extras[KEY_TRACE_ID] ?: msg.extras["push_trace_id"],
        )
    }

    private fun parseJsonPayload(payload: String?): Map<String, String?> {
        if (payload.isNullOrBlank()) return emptyMap()
        // Malformed JSON or a non-object root throws inside runCatching and yields an empty map,
        // which the callers treat as no payload.
        return runCatching {
            val json = JSONObject(payload)
            buildMap {
                val iterator = json.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    // optString flattens every value to text, so a nested object or a number
                    // arrives in its string form.
                    put(key, json.optString(key))
                }
            }
        }.getOrDefault(emptyMap())
    }

    private fun parseActionParametersJson(payload: String?): Map<String, String?> = parseJsonPayload(payload)

    private fun mergeHonorPayload(
        parsed: VendorPushNotificationClick,
        honorExtras: Map<String, String?>,
    ): VendorPushNotificationClick {
        if (honorExtras.isEmpty()) {
            return parsed
        }
        // messageId always stays the direct one. Honor values only fill null fields, and HONOR is
        // set only when no channel was known, so an existing VIVO is kept.
        return parsed.copy(
            vendorChannel = parsed.vendorChannel ?: PushVendorChannel.HONOR,
            route = parsed.route ?: honorExtras[KEY_ROUTE] ?: honorExtras["push_route"],
            businessKey = parsed.businessKey ?: honorExtras[KEY_BUSINESS_KEY] ?: honorExtras["push_business_key"],
            traceId = parsed.traceId ?: honorExtras[KEY_TRACE_ID] ?: honorExtras["push_trace_id"],
        )
    }

    /**
     * Any exception from the lookup becomes null, as does a value that is empty after trimming.
     */
    private fun Bundle.stringExtra(key: String): String? =
        runCatching { getString(key)?.trim()?.takeIf { it.isNotEmpty() } }.getOrNull()

    private fun Bundle.stringOrLongExtra(key: String): String? =
        stringExtra(key) ?: runCatching {
            if (!containsKey(key)) {
                null
            } else {
                // getLong returns the Long.MIN_VALUE default when the key holds no long. Together
                // with the non-positive check, a stored 0 returns null while 42 returns "42".
                val longValue = getLong(key, Long.MIN_VALUE)
                if (longValue == Long.MIN_VALUE || longValue <= 0) {
                    null
                } else {
                    longValue.toString()
                }
            }
        }.getOrNull()

    private fun resolveXiaomiNotificationPayload(bundle: Bundle): XiaomiNotificationPayload? {
        // BundleCompat picks the typed or legacy getSerializable for the API level. No message
        // under "key_message" means the Xiaomi step is skipped, and null extras become an empty
        // map.
        val message = BundleCompat.getSerializable(bundle, "key_message", MiPushMessage::class.java) ?: return null
        return XiaomiNotificationPayload(
            messageId = message.messageId,
            extras = message.extra.orEmpty(),
        )
    }

    private fun String?.trimToNull(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

    private fun Map<String, String?>.firstNonBlank(vararg keys: String): String? {
        for (key in keys) {
            val value = this[key].trimToNull()
            if (value != null) {
                return value
            }
        }
        return null
    }
}
