// Stand-in for the Flutter embedding's PlatformChannel: the "flutter/platform" JSON method
// channel, each call decoded and handed to its PlatformMessageHandler.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PlatformChannel {
    public final MethodChannel channel;
    private PlatformMessageHandler platformMessageHandler;

    public PlatformChannel(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "flutter/platform", JSONMethodCodec.INSTANCE);
        channel.setMethodCallHandler(this::onMethodCall);
    }

    public void setPlatformMessageHandler(PlatformMessageHandler handler) {
        platformMessageHandler = handler;
    }

    private void onMethodCall(MethodCall call, MethodChannel.Result result) {
        PlatformMessageHandler handler = platformMessageHandler;
        if (handler == null) {
            return;
        }
        Object args = call.arguments;
        try {
            switch (call.method) {
                case "SystemSound.play":
                    handler.playSystemSound(SoundType.fromValue((String) args));
                    break;
                case "HapticFeedback.vibrate":
                    handler.vibrateHapticFeedback(HapticFeedbackType.fromValue((String) args));
                    break;
                case "SystemChrome.setPreferredOrientations":
                    handler.setPreferredOrientations(androidOrientation((JSONArray) args));
                    break;
                case "SystemChrome.setApplicationSwitcherDescription": {
                    JSONObject description = (JSONObject) args;
                    handler.setApplicationSwitcherDescription(new AppSwitcherDescription(description.getInt("primaryColor"), description.getString("label")));
                    break;
                }
                case "SystemChrome.setEnabledSystemUIOverlays": {
                    List<SystemUiOverlay> overlays = new ArrayList<>();
                    JSONArray names = (JSONArray) args;
                    for (int i = 0; i < names.length(); i++) {
                        overlays.add(SystemUiOverlay.fromValue(names.getString(i)));
                    }
                    handler.showSystemOverlays(overlays);
                    break;
                }
                case "SystemChrome.setEnabledSystemUIMode":
                    handler.showSystemUiMode(SystemUiMode.fromValue((String) args));
                    break;
                case "SystemChrome.setSystemUIChangeListener":
                    handler.setSystemUiChangeListener();
                    break;
                case "SystemChrome.restoreSystemUIOverlays":
                    handler.restoreSystemUiOverlays();
                    break;
                case "SystemChrome.setSystemUIOverlayStyle": {
                    JSONObject style = (JSONObject) args;
                    // Only the two bar colours are read; Flutter's PlatformChannel also reads icon
                    // brightness, divider colour and contrast settings from this style object.
                    handler.setSystemUiOverlayStyle(new SystemChromeStyle(
                            style.has("statusBarColor") ? style.getInt("statusBarColor") : null,
                            style.has("systemNavigationBarColor") ? style.getInt("systemNavigationBarColor") : null));
                    break;
                }
                case "SystemNavigator.setFrameworkHandlesBack":
                    handler.setFrameworkHandlesBack((Boolean) args);
                    break;
                case "SystemNavigator.pop":
                    handler.popSystemNavigator();
                    break;
                case "Clipboard.getData": {
                    ClipboardContentFormat format = args == null ? null : ClipboardContentFormat.fromValue((String) args);
                    CharSequence text = handler.getClipboardData(format);
                    result.success(text == null ? null : new JSONObject().put("text", text));
                    return;
                }
                case "Clipboard.setData":
                    handler.setClipboardData(((JSONObject) args).getString("text"));
                    break;
                case "Clipboard.hasStrings":
                    result.success(new JSONObject().put("value", handler.clipboardHasStrings()));
                    return;
                case "Share.invoke":
                    handler.share((String) args);
                    break;
                default:
                    result.notImplemented();
                    return;
            }
            result.success(null);
        } catch (JSONException | RuntimeException e) {
            result.error("error", e.getMessage(), null);
        }
    }

    /**
     * Only portrait versus landscape is kept, so [portraitUp] gives 12, [portraitUp,
     * landscapeLeft] gives 13 and [] gives -1; Flutter's PlatformChannel tells up from down and
     * left from right, giving SCREEN_ORIENTATION_PORTRAIT for portraitUp alone.
     */
    private static int androidOrientation(JSONArray orientations) throws JSONException {
        boolean portrait = false;
        boolean landscape = false;
        for (int i = 0; i < orientations.length(); i++) {
            String orientation = orientations.getString(i);
            portrait |= orientation.startsWith("DeviceOrientation.portrait");
            landscape |= orientation.startsWith("DeviceOrientation.landscape");
        }
        if (portrait == landscape) {
            return portrait ? 13 /* FULL_USER */ : -1 /* UNSPECIFIED */;
        }
        return portrait ? 12 /* USER_PORTRAIT */ : 11 /* USER_LANDSCAPE */;
    }

    public interface PlatformMessageHandler {
        void playSystemSound(SoundType soundType);

        void vibrateHapticFeedback(HapticFeedbackType feedbackType);

        void setPreferredOrientations(int androidOrientation);

        void setApplicationSwitcherDescription(AppSwitcherDescription description);

        void showSystemOverlays(List<SystemUiOverlay> overlays);

        void showSystemUiMode(SystemUiMode mode);

        void setSystemUiChangeListener();

        void restoreSystemUiOverlays();

        void setSystemUiOverlayStyle(SystemChromeStyle systemUiOverlayStyle);

        void setFrameworkHandlesBack(boolean frameworkHandlesBack);

        void popSystemNavigator();

        CharSequence getClipboardData(ClipboardContentFormat format);

        void setClipboardData(String text);

        boolean clipboardHasStrings();

        void share(String text);
    }

    public enum SoundType {
        CLICK("SystemSoundType.click"), ALERT("SystemSoundType.alert");

        private final String encodedName;

        SoundType(String encodedName) {
            this.encodedName = encodedName;
        }

        static SoundType fromValue(String encodedName) {
            for (SoundType type : values()) {
                if (type.encodedName.equals(encodedName)) return type;
            }
            throw new IllegalArgumentException("No such SoundType: " + encodedName);
        }
    }

    public enum HapticFeedbackType {
        STANDARD(null), LIGHT_IMPACT("HapticFeedbackType.lightImpact"), MEDIUM_IMPACT("HapticFeedbackType.mediumImpact"),
        HEAVY_IMPACT("HapticFeedbackType.heavyImpact"), SELECTION_CLICK("HapticFeedbackType.selectionClick");

        private final String encodedName;

        HapticFeedbackType(String encodedName) {
            this.encodedName = encodedName;
        }

        static HapticFeedbackType fromValue(String encodedName) {
            for (HapticFeedbackType type : values()) {
                if (type.encodedName == null ? encodedName == null : type.encodedName.equals(encodedName)) return type;
            }
            throw new IllegalArgumentException("No such HapticFeedbackType: " + encodedName);
        }
    }

    public enum SystemUiOverlay {
        TOP_OVERLAYS("SystemUiOverlay.top"), BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

        private final String encodedName;

        SystemUiOverlay(String encodedName) {
            this.encodedName = encodedName;
        }

        static SystemUiOverlay fromValue(String encodedName) {
            for (SystemUiOverlay overlay : values()) {
                if (overlay.encodedName.equals(encodedName)) return overlay;
            }
            throw new IllegalArgumentException("No such SystemUiOverlay: " + encodedName);
        }
    }

    public enum SystemUiMode {
        LEAN_BACK("SystemUiMode.leanBack"), IMMERSIVE("SystemUiMode.immersive"),
        IMMERSIVE_STICKY("SystemUiMode.immersiveSticky"), EDGE_TO_EDGE("SystemUiMode.edgeToEdge");

        private final String encodedName;

        SystemUiMode(String encodedName) {
            this.encodedName = encodedName;
        }

        static SystemUiMode fromValue(String encodedName) {
            for (SystemUiMode mode : values()) {
                if (mode.encodedName.equals(encodedName)) return mode;
            }
            throw new IllegalArgumentException("No such SystemUiMode: " + encodedName);
        }
    }

    public enum ClipboardContentFormat {
        PLAIN_TEXT("text/plain");

        private final String encodedName;

        ClipboardContentFormat(String encodedName) {
            this.encodedName = encodedName;
        }

        static ClipboardContentFormat fromValue(String encodedName) {
            for (ClipboardContentFormat format : values()) {
                if (format.encodedName.equals(encodedName)) return format;
            }
            throw new IllegalArgumentException("No such ClipboardContentFormat: " + encodedName);
        }
    }

    public static final class AppSwitcherDescription {
        public final int color;
        public final String label;

        public AppSwitcherDescription(int color, String label) {
            this.color = color;
            this.label = label;
        }
    }

    public static final class SystemChromeStyle {
        public final Integer statusBarColor;
        public final Integer systemNavigationBarColor;

        public SystemChromeStyle(Integer statusBarColor, Integer systemNavigationBarColor) {
            this.statusBarColor = statusBarColor;
            this.systemNavigationBarColor = systemNavigationBarColor;
        }
    }
}
