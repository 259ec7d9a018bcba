package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class DeepLinkBridge implements EventChannel.StreamHandler, MethodChannel.MethodCallHandler {

    public static final DeepLinkBridge INSTANCE;
    public static EventChannel.EventSink eventSink;
    public static Map<String, ? extends Object> pendingLink;
    public static boolean engineConfigured;

    public final void handleIntent(Intent intent, boolean receivedWhileActive) {
        String uriString = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            if (dataString != null) {
                uriString = StringsKt.trim(dataString).toString();
            }
        }
        if (uriString == null) {
            uriString = "";
        }
        // Surrounding whitespace has been trimmed. A null intent, missing data or a blank string
        // all leave uriString empty, and then the method does nothing.
        if (!(uriString.length() == 0)) {
            Uri uri = intent != null ? intent.getData() : null;
            String lowerSchemeName = null;
            if (uri != null) {
                String scheme = uri.getScheme();
                if (scheme != null) {
                    lowerSchemeName = scheme.toLowerCase(Locale.ROOT);
                }
            }
            if (!Intrinsics.areEqual(lowerSchemeName, "exampleapp")) {
                if (!Intrinsics.areEqual(lowerSchemeName, "https")) {
                    Log.w("AppStartup", StartupLogFormatter.format("DeepLinkBridge", "ignore unsupported deep link uri=" + redactUri(uriString)));
                    return;
                } else {
                    // uri cannot be null here, because a non-null lowercase scheme only comes from
                    // a non-null uri.
                    String hostName = uri.getHost();
                    if (hostName == null) {
                        Log.w("AppStartup", StartupLogFormatter.format("DeepLinkBridge", "ignore unsupported deep link uri=" + redactUri(uriString)));
                        return;
                    }
                    hostName = hostName.toLowerCase(Locale.ROOT);
                    String path = uri.getPath();
                    if (path == null || !Intrinsics.areEqual(hostName, "www.links.example") || findMatchingPrefix(path) == null) {
                        Log.w("AppStartup", StartupLogFormatter.format("DeepLinkBridge", "ignore unsupported deep link uri=" + redactUri(uriString)));
                        return;
                    }
                }
            }
            Log.i("AppStartup", StartupLogFormatter.format("DeepLinkBridge", "handleIntent uri=" + redactUri(uriString) + " receivedWhileActive=" + receivedWhileActive));
            String deliveryMode = receivedWhileActive ? "foreground_active" : "external";
            // rawLink carries the trimmed string rather than the Uri. deliveryMode records whether
            // the intent arrived while the app was active.
            Pair[] entries = new Pair[] {new Pair<String, String>("rawLink", uriString), new Pair<String, String>("deliveryMode", deliveryMode)};
            Map map = MapsKt.mapOf(entries);
            // Reading the static sink once keeps the null check and the success call on the same
            // object.
            EventChannel.EventSink eventSinkLocal = eventSink;
            if (engineConfigured && eventSinkLocal != null) {
                Log.i("AppStartup", StartupLogFormatter.format("DeepLinkBridge", "dispatch to stream uri=" + redactUri(uriString) + " deliveryMode=" + deliveryMode));
                eventSinkLocal.success(map);
                return;
            }
            Log.i("AppStartup", StartupLogFormatter.format("DeepLinkBridge", "buffer pending event uri=" + redactUri(uriString) + " deliveryMode=" + deliveryMode + " engineConfigured=" + engineConfigured));
            // Only one link is buffered, so a second link arriving before delivery replaces the
            // first.
            pendingLink = (Map<String, ? extends Object>) map;
        }
    }

    @Override
    public final void onCancel(Object arguments) {
        eventSink = null;
        Log.i("AppStartup", StartupLogFormatter.format("DeepLinkBridge", "onCancel"));
    }

    @Override
    public final void onListen(Object arguments, EventChannel.EventSink sink) {
        eventSink = sink;
        // The buffer is cleared before delivery, so a later getInitialLink returns null for this
        // link. With a null sink, the taken link is not sent anywhere.
        Map<String, ? extends Object> pending = pendingLink;
        pendingLink = null;
        Object rawLink = pending == null ? null : pending.get("rawLink");
        String rawLinkText = rawLink == null ? null : rawLink.toString();
        String logMessage = rawLinkText == null || StringsKt.isBlank(rawLinkText) ? "-" : redactUri(rawLinkText);
        Log.i("AppStartup", StartupLogFormatter.format("DeepLinkBridge", "onListen buffered=" + logMessage));
        if (pending != null) {
            if (sink != null) {
                sink.success(pending);
            }
        }
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Dereferencing both arguments makes null ones fail with NullPointerException.
        call.getClass();
        result.getClass();
        if (Intrinsics.areEqual(call.method, "getInitialLink")) {
            Map<String, ? extends Object> pending = pendingLink;
            pendingLink = null;
            Object rawLink = pending == null ? null : pending.get("rawLink");
            String rawLinkText = rawLink == null ? null : rawLink.toString();
            String logMessage = rawLinkText == null || StringsKt.isBlank(rawLinkText) ? "-" : redactUri(rawLinkText);
            Log.i("AppStartup", StartupLogFormatter.format("DeepLinkBridge", "getInitialLink -> " + logMessage));
            // Replies with null when nothing is buffered. Any other method name gets
            // notImplemented.
            result.success(pending);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Returns the first prefix that pathName starts with, or null. /nfc/t/7 yields /nfc/t/, and
     * /nfc/tag/7 yields /nfc/tag/, since the two prefixes differ right after /nfc/t.
     */
    public static String findMatchingPrefix(String pathName) {
        String[] prefixes = new String[] {"/nfc/tag/", "/nfc/t/"};
        Iterable prefixesList = CollectionsKt.listOf(prefixes);
        Iterator iterator = prefixesList.iterator();
        Object result = null;
        while (iterator.hasNext()) {
            Object candidate = iterator.next();
            String prefix = (String) candidate;
            prefix.getClass();
            if (pathName.startsWith(prefix)) {
                result = candidate;
                break;
            }
        }
        return (String) result;
    }

    // Reduces a link to scheme and host so that it can be logged without its details.
    public static String redactUri(String uriString) {
        Object parsed;
        try {
            // Any Throwable from parsing is captured as a Result.Failure, which then leads to the
            // result "invalid" instead of propagating.
            parsed = Uri.parse(uriString);
        } catch (Throwable e) {
            parsed = new Result.Failure(e);
        }
        Uri uri = !(parsed instanceof Result.Failure) ? (Uri) parsed : null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null) {
                String schemeLower = scheme.toLowerCase(Locale.ROOT);

                String hostname = uri.getHost();
                String hostLower = null;
                if (hostname != null) {
                    hostLower = hostname.toLowerCase(Locale.ROOT);
                }

                String pathName = uri.getPath();
                String pathOrEmpty = pathName;
                if (pathName == null) {
                    pathOrEmpty = "";
                }
                String prefix = findMatchingPrefix(pathOrEmpty);

                if (schemeLower.equals("https") && Intrinsics.areEqual(hostLower, "www.links.example") && prefix != null) {
                    return schemeLower + "://" + hostLower + prefix + "***";
                }

                if (schemeLower.equals("exampleapp")) {
                    return schemeLower + "://***";
                }

                if (hostLower == null) {
                    hostLower = "***";
                }

                return schemeLower + "://" + hostLower;
            }
        }
        return "invalid";
    }

    static {
        INSTANCE = new DeepLinkBridge();
    }
}
