/*
 * Bridges native vendor push registration and notification clicks to Flutter through a method
 * channel for requests and an event channel for pushed events. initialize sets up the registrars,
 * and configure binds both channels to an engine and stores the activity that every method call
 * then relies on. Notification clicks from intents, token refreshes and registration failures all
 * become string-keyed maps sent through dispatchEvent. While no listener is attached,
 * dispatchEvent holds up to 32 of them until onListen flushes them in order. A permission request
 * parks its Flutter result until handleRequestPermissionsResult answers it, and prepareForLaunch
 * clears the sink, that pending result and the click dedup state.
 */
package com.brivafen.shanyujun.push

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import unnamed.StartupLogFormatter

/**
 * A single shared object handles both channels, so every engine and activity passed to configure
 * shares the state below.
 */
object VendorPushChannelBridge : EventChannel.StreamHandler, MethodChannel.MethodCallHandler {

    private const val METHOD_CHANNEL_NAME = "com.brivafen.shanyujun/push_registration/methods"
    private const val EVENT_CHANNEL_NAME = "com.brivafen.shanyujun/push_registration/events"
    private const val METHOD_GET_NOTIFICATION_PERMISSION_STATUS = "getNotificationPermissionStatus"
    private const val METHOD_REQUEST_NOTIFICATION_PERMISSION = "requestNotificationPermission"
    private const val METHOD_GET_REGISTRATION_SNAPSHOT = "getRegistrationSnapshot"
    private const val METHOD_REGISTER_CURRENT_DEVICE = "registerCurrentDevice"
    /**
     * Matches the POST_NOTIFICATIONS callback in handleRequestPermissionsResult; callbacks with
     * any other code are left to the caller.
     */
    private const val REQUEST_CODE_POST_NOTIFICATIONS = 41021

    private const val KEY_VENDOR_CHANNEL = "vendorChannel"
    private const val KEY_VENDOR_SUPPORTED = "vendorSupported"
    private const val KEY_PERMISSION_STATUS = "permissionStatus"
    private const val KEY_TOKEN = "token"
    private const val KEY_ACCEPTED = "accepted"
    private const val KEY_ERROR_CODE = "errorCode"
    private const val KEY_ERROR_MESSAGE = "errorMessage"
    private const val KEY_MESSAGE_ID = "messageId"
    private const val KEY_ROUTE = "route"
    private const val KEY_BUSINESS_KEY = "businessKey"
    private const val KEY_TRACE_ID = "traceId"
    private const val KEY_RECEIVED_WHILE_ACTIVE = "receivedWhileActive"
    private const val EVENT_TYPE = "type"

    private const val EVENT_TYPE_NOTIFICATION_CLICKED = "notification_clicked"
    private const val EVENT_TYPE_TOKEN_REFRESHED = "token_refreshed"
    private const val EVENT_TYPE_REGISTRATION_FAILED = "registration_failed"

    /**
     * Capacity of bufferedEvents while no sink is attached; once full, each new event pushes out
     * the oldest one.
     */
    private const val MAX_BUFFERED_EVENTS = 32

    /**
     * Set by onListen and cleared by onCancel and prepareForLaunch; while it is null,
     * dispatchEvent buffers events instead of sending them.
     */
    private var eventSink: EventChannel.EventSink? = null
    private val bufferedEvents = ArrayDeque<Map<String, Any?>>()
    /**
     * Last activity given to configure; while it is null, every method call fails with
     * ACTIVITY_UNAVAILABLE.
     */
    private var configuredActivity: Activity? = null
    /**
     * Holds at most one waiting permission request; while it is set, new requests are rejected
     * with PERMISSION_REQUEST_IN_FLIGHT.
     */
    private var pendingPermissionResult: MethodChannel.Result? = null
    /**
     * Fingerprint and elapsed time of the last click that was dispatched, read by
     * notifyNotificationClicked to drop repeats.
     */
    private var lastNotificationClickFingerprint: String? = null
    private var lastNotificationClickAtElapsedMs: Long = 0L

    /**
     * Registry setup failures are logged and swallowed, so app startup goes on either way.
     */
    fun initialize(application: Application) {
        runCatching {
            VendorPushRegistrarRegistry.initialize(application)
            Log.i("AppStartup", StartupLogFormatter.format("VendorPushBridge", "native registrars initialized"))
        }.onFailure { error ->
            Log.w("AppStartup", StartupLogFormatter.format("VendorPushBridge", "native registrars initialization skipped: ${error.message}"))
        }
    }

    /**
     * Must run before Dart makes method calls, since handleMethodCallSafely rejects them until an
     * activity is stored; a later call replaces the activity and sets handlers on the new engine's
     * messenger.
     */
    fun configure(engine: FlutterEngine, activity: Activity) {
        configuredActivity = activity
        MethodChannel(engine.dartExecutor.binaryMessenger, METHOD_CHANNEL_NAME)
            .setMethodCallHandler(this)
        EventChannel(engine.dartExecutor.binaryMessenger, EVENT_CHANNEL_NAME)
            .setStreamHandler(this)
        Log.i("AppStartup", StartupLogFormatter.format("VendorPushBridge", "configure completed"))
    }

    /**
     * A null intent, missing extras or a null parse result all end quietly. Because runCatching
     * takes an inline lambda, each return inside it leaves handleIntent itself. Exceptions are
     * only logged.
     */
    fun handleIntent(intent: Intent?, receivedWhileActive: Boolean) {
        if (intent == null) {
            return
        }
        runCatching {
            val extras = intent.extras
            extras ?: return
            // The current registrar's channel is passed to the parser as a hint; it is null when
            // no registrar matches the device.
            val vendorChannel = VendorPushRegistrarRegistry.resolveForCurrentDevice()?.vendorChannel
            val parsed = VendorPushNotificationClickParser.parse(
                bundle = extras,
                vendorChannel = vendorChannel,
            ) ?: return
            notifyNotificationClicked(
                parsed.vendorChannel,
                parsed.messageId,
                parsed.route,
                parsed.businessKey,
                parsed.traceId,
                receivedWhileActive = receivedWhileActive,
            )
        }.onFailure { error ->
            Log.w("AppStartup", StartupLogFormatter.format("VendorPushBridge", "handleIntent ignored because push payload parsing failed: ${error.message}"))
        }
    }

    /**
     * Returns true only for REQUEST_CODE_POST_NOTIFICATIONS, so the caller knows the callback was
     * consumed. The status is read again from the system rather than taken from the grant results.
     */
    fun handleRequestPermissionsResult(requestCode: Int, activity: Activity): Boolean {
        if (requestCode != REQUEST_CODE_POST_NOTIFICATIONS) {
            return false
        }
        runCatching {
            val status = resolveNotificationPermissionStatus(activity)
            Log.i("AppStartup", StartupLogFormatter.format("VendorPushBridge", "permission request callback status=${status.wireName}"))
            pendingPermissionResult?.success(
                mapOf(
                    KEY_PERMISSION_STATUS to status.wireName,
                ),
            )
        }.onFailure { error ->
            Log.w("AppStartup", StartupLogFormatter.format("VendorPushBridge", "permission request callback ignored: ${error.message}"))
            // Sends an error on the pending result when reading the status or replying threw.
            pendingPermissionResult?.error(
                "PUSH_PERMISSION_RESULT_FAILED",
                "Notification permission result handling failed",
                null,
            )
        }
        // Cleared on both paths so the next requestNotificationPermission is not rejected as
        // already in flight.
        pendingPermissionResult = null
        return true
    }

    /**
     * Synchronized, so the dedup fields are read and written as one step together with the
     * dispatch. A null or blank messageId drops the click.
     */
    @Synchronized
    fun notifyNotificationClicked(
        vendorChannel: PushVendorChannel?,
        messageId: String?,
        route: String?,
        businessKey: String?,
        traceId: String?,
        receivedWhileActive: Boolean,
    ) {
        val normalizedMessageId = messageId?.trim()
        if (normalizedMessageId.isNullOrEmpty()) {
            return
        }
        // Null fields become empty strings, so null and "" compare equal. Example: vendor code
        // "X", messageId " m1 ", route null, businessKey "b" and traceId null give "X|m1||b|".
        val fingerprint = listOf(
            vendorChannel?.code ?: "",
            normalizedMessageId,
            route ?: "",
            businessKey ?: "",
            traceId ?: "",
        ).joinToString(prefix = "", separator = "|")
        // elapsedRealtime keeps counting through wall-clock changes. Example: the same fingerprint
        // at 10000 and then at 11500 differs by 1500, which is under 2000, so it is skipped; at
        // 12000 the gap of 2000 is not below the limit, so the click is dispatched.
        val nowElapsedMs = SystemClock.elapsedRealtime()
        // The same click delivered again within two seconds is ignored.
        if (
            lastNotificationClickFingerprint == fingerprint &&
            nowElapsedMs - lastNotificationClickAtElapsedMs < 2_000L
        ) {
            Log.i("AppStartup", StartupLogFormatter.format("VendorPushBridge", "skip duplicated notification click messageId=$normalizedMessageId"))
            return
        }
        // Only clicks that are dispatched move the window. A skipped repeat at 11500 does not
        // reset it, so a third click at 12100 is 2100 after 10000 and goes through.
        lastNotificationClickFingerprint = fingerprint
        lastNotificationClickAtElapsedMs = nowElapsedMs
        dispatchEvent(
            mapOf(
                EVENT_TYPE to EVENT_TYPE_NOTIFICATION_CLICKED,
                KEY_VENDOR_CHANNEL to vendorChannel?.code,
                KEY_MESSAGE_ID to normalizedMessageId,
                KEY_ROUTE to route,
                KEY_BUSINESS_KEY to businessKey,
                KEY_TRACE_ID to traceId,
                KEY_RECEIVED_WHILE_ACTIVE to receivedWhileActive,
            ),
        )
    }

    /**
     * Also used for the unsupported-vendor path in handleMethodCallSafely.
     */
    fun notifyRegistrationFailed(
        vendorChannel: PushVendorChannel,
        errorCode: String,
        errorMessage: String,
    ) {
        dispatchEvent(
            mapOf(
                EVENT_TYPE to EVENT_TYPE_REGISTRATION_FAILED,
                KEY_VENDOR_CHANNEL to vendorChannel.code,
                KEY_ERROR_CODE to errorCode,
                KEY_ERROR_MESSAGE to errorMessage,
            ),
        )
    }

    fun notifyTokenRefreshed(
        vendorChannel: PushVendorChannel,
        token: String,
    ) {
        dispatchEvent(
            mapOf(
                EVENT_TYPE to EVENT_TYPE_TOKEN_REFRESHED,
                KEY_VENDOR_CHANNEL to vendorChannel.code,
                KEY_TOKEN to token,
            ),
        )
    }

    /**
     * Sends buffered events in the order they arrived. With a non-null sink, each event is removed
     * before it is sent, so a failing send drops that event, the failure is logged and the loop
     * goes on.
     */
    @Synchronized
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
        while (bufferedEvents.isNotEmpty()) {
            runCatching {
                eventSink?.success(bufferedEvents.removeFirst())
            }.onFailure { error ->
                Log.w("AppStartup", StartupLogFormatter.format("VendorPushBridge", "drop buffered event because dispatch failed: ${error.message}"))
            }
        }
    }

    @Synchronized
    override fun onCancel(arguments: Any?) {
        // Events dispatched after this point are buffered again until the next onListen.
        eventSink = null
    }

    /**
     * Any exception while handling is reported to Dart as PUSH_BRIDGE_FAILED, so it does not
     * propagate out of the channel callback.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        runCatching {
            handleMethodCallSafely(call, result)
        }.onFailure { error ->
            Log.w("AppStartup", StartupLogFormatter.format("VendorPushBridge", "method ${call.method} failed without blocking app flow: ${error.message}"))
            result.error("PUSH_BRIDGE_FAILED", "Push bridge method failed", null)
        }
    }

    /**
     * Leaves bufferedEvents and configuredActivity as they are, so events queued earlier are still
     * delivered on the next onListen. A parked permission result is discarded without a reply.
     */
    @Synchronized
    fun prepareForLaunch() {
        eventSink = null
        pendingPermissionResult = null
        lastNotificationClickFingerprint = null
        lastNotificationClickAtElapsedMs = 0L
        Log.i("AppStartup", StartupLogFormatter.format("VendorPushBridge", "prepareForLaunch reset channel state"))
    }

    /**
     * Chooses a branch by method name; unknown names get notImplemented.
     */
    private fun handleMethodCallSafely(call: MethodCall, result: MethodChannel.Result) {
        val activity = configuredActivity ?: run {
            result.error("ACTIVITY_UNAVAILABLE", "Push bridge activity is unavailable", null)
            return
        }
        when (call.method) {
            METHOD_GET_NOTIFICATION_PERMISSION_STATUS -> {
                result.success(
                    mapOf(
                        KEY_PERMISSION_STATUS to resolveNotificationPermissionStatus(activity).wireName,
                    ),
                )
            }

            METHOD_REQUEST_NOTIFICATION_PERMISSION -> {
                // Before Android 13 there is no runtime POST_NOTIFICATIONS permission, so the
                // current status is returned without prompting.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    result.success(
                        mapOf(
                            KEY_PERMISSION_STATUS to resolveNotificationPermissionStatus(activity).wireName,
                        ),
                    )
                    return
                }
                if (pendingPermissionResult != null) {
                    result.error(
                        "PERMISSION_REQUEST_IN_FLIGHT",
                        "Notification permission request is already in flight",
                        null,
                    )
                    return
                }
                // An already authorized app is answered at once; otherwise the result is parked
                // and answered later by handleRequestPermissionsResult.
                val currentStatus = resolveNotificationPermissionStatus(activity)
                if (currentStatus == PushNotificationPermissionStatus.AUTHORIZED) {
                    result.success(
                        mapOf(
                            KEY_PERMISSION_STATUS to currentStatus.wireName,
                        ),
                    )
                    return
                }
                pendingPermissionResult = result
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    REQUEST_CODE_POST_NOTIFICATIONS,
                )
            }

            METHOD_GET_REGISTRATION_SNAPSHOT -> {
                result.success(buildSnapshotPayload(activity))
            }

            METHOD_REGISTER_CURRENT_DEVICE -> {
                // When no registrar matches, the failure is both emitted as an event and returned
                // as a success payload with accepted false, not as a channel error.
                val registrar = VendorPushRegistrarRegistry.resolveForCurrentDevice()
                if (registrar == null) {
                    val vendor = DevicePushVendorResolver.resolveCurrentDeviceVendor()
                    val payload = mapOf(
                        KEY_ACCEPTED to false,
                        KEY_VENDOR_CHANNEL to vendor.code,
                        KEY_ERROR_CODE to "UNSUPPORTED_VENDOR",
                        KEY_ERROR_MESSAGE to "当前设备未命中已支持的厂商通道",
                    )
                    notifyRegistrationFailed(
                        vendorChannel = vendor,
                        errorCode = "UNSUPPORTED_VENDOR",
                        errorMessage = "当前设备未命中已支持的厂商通道",
                    )
                    result.success(payload)
                    return
                }
                // Exceptions from the vendor SDK become a rejected attempt with
                // SDK_REGISTER_FAILED, so Dart always receives a payload.
                val registrationAttempt = runCatching {
                    registrar.register(activity.applicationContext)
                }.getOrElse { error ->
                    VendorPushRegistrationAttempt(
                        accepted = false,
                        vendorChannel = registrar.vendorChannel,
                        errorCode = "SDK_REGISTER_FAILED",
                        errorMessage = error.message ?: "厂商推送注册调用失败",
                    )
                }
                val payload = mapOf(
                    KEY_ACCEPTED to registrationAttempt.accepted,
                    KEY_VENDOR_CHANNEL to registrationAttempt.vendorChannel.code,
                    KEY_TOKEN to registrationAttempt.token,
                    KEY_ERROR_CODE to registrationAttempt.errorCode,
                    KEY_ERROR_MESSAGE to registrationAttempt.errorMessage,
                )
                // An accepted attempt with a token emits token_refreshed, an accepted attempt
                // without a token emits nothing, and a rejected one emits registration_failed; the
                // same payload is returned in all three cases.
                if (registrationAttempt.accepted && !registrationAttempt.token.isNullOrBlank()) {
                    notifyTokenRefreshed(registrationAttempt.vendorChannel, registrationAttempt.token)
                } else if (!registrationAttempt.accepted) {
                    dispatchEvent(
                        mapOf(
                            EVENT_TYPE to EVENT_TYPE_REGISTRATION_FAILED,
                            KEY_VENDOR_CHANNEL to registrationAttempt.vendorChannel.code,
                            KEY_ERROR_CODE to registrationAttempt.errorCode,
                            KEY_ERROR_MESSAGE to registrationAttempt.errorMessage,
                        ),
                    )
                }
                result.success(payload)
            }

            else -> result.notImplemented()
        }
    }

    /**
     * Each lookup is guarded on its own, so a failing piece falls back to a default: UNKNOWN
     * vendor, null token, or registrarReady false. vendorSupported comes from the resolver, not
     * from whether a registrar exists.
     */
    private fun buildSnapshotPayload(activity: Activity): Map<String, Any?> {
        val vendorChannel = runCatching { DevicePushVendorResolver.resolveCurrentDeviceVendor() }
            .getOrDefault(PushVendorChannel.UNKNOWN)
        val permissionStatus = resolveNotificationPermissionStatus(activity)
        val registrar = runCatching { VendorPushRegistrarRegistry.resolveForCurrentDevice() }.getOrNull()
        val token = registrar?.let { runCatching { it.currentToken(activity.applicationContext) }.getOrNull() }
        val registrarReady = registrar?.let { runCatching { it.isReady(activity.applicationContext) }.getOrDefault(false) } ?: false
        return mapOf(
            KEY_VENDOR_CHANNEL to vendorChannel.code,
            KEY_VENDOR_SUPPORTED to (vendorChannel != PushVendorChannel.UNKNOWN),
            KEY_PERMISSION_STATUS to permissionStatus.wireName,
            "registrarReady" to registrarReady,
            KEY_TOKEN to token,
        )
    }

    /**
     * Before Android 13 only the app-level notification switch counts. On 13 and later, a granted
     * permission with notifications enabled gives AUTHORIZED. A rationale being shown, or a grant
     * with notifications switched off, gives DENIED. Anything else, including the never-asked case
     * where no rationale is shown, gives NOT_DETERMINED.
     */
    private fun resolveNotificationPermissionStatus(activity: Activity): PushNotificationPermissionStatus {
        return runCatching {
            val appNotificationsEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (appNotificationsEnabled) {
                    PushNotificationPermissionStatus.AUTHORIZED
                } else {
                    PushNotificationPermissionStatus.DENIED
                }
            } else {
                val runtimePermissionGranted =
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) ==
                        PackageManager.PERMISSION_GRANTED
                when {
                    runtimePermissionGranted && appNotificationsEnabled -> PushNotificationPermissionStatus.AUTHORIZED
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS,
                    ) || runtimePermissionGranted -> PushNotificationPermissionStatus.DENIED
                    else -> PushNotificationPermissionStatus.NOT_DETERMINED
                }
            }
        }.getOrElse { error ->
            Log.w("AppStartup", StartupLogFormatter.format("VendorPushBridge", "resolveNotificationPermissionStatus failed: ${error.message}"))
            // Any exception while checking gives UNKNOWN instead of failing the caller.
            PushNotificationPermissionStatus.UNKNOWN
        }
    }

    /**
     * Synchronized with onListen and onCancel, so checking the sink and buffering happen as one
     * step against a listener attaching. Example: with 32 events buffered, a 33rd removes the
     * oldest first, keeping the count at 32.
     */
    @Synchronized
    private fun dispatchEvent(payload: Map<String, Any?>) {
        runCatching {
            val sink = eventSink
            if (sink != null) {
                sink.success(payload)
            } else {
                // Keep only the newest events until a listener attaches.
                if (bufferedEvents.size >= MAX_BUFFERED_EVENTS) {
                    bufferedEvents.removeFirst()
                }
                bufferedEvents.addLast(payload)
            }
        }.onFailure { error ->
            Log.w("AppStartup", StartupLogFormatter.format("VendorPushBridge", "drop push event because dispatch failed: ${error.message}"))
        }
    }
}
