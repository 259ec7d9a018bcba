// Stand-in for the Flutter embedding's PlatformPlugin: carries out the "flutter/platform" calls
// through Android (clipboard, sounds, haptics, orientation, task description, system bars, share,
// back navigation).
package io.flutter.plugin.platform;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.HapticFeedbackConstants;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.util.List;

public class PlatformPlugin {
    private final Activity activity;
    private final PlatformPluginDelegate platformPluginDelegate;
    private int enabledSystemBars = WindowInsets.Type.systemBars();

    final PlatformChannel.PlatformMessageHandler mPlatformMessageHandler = new PlatformChannel.PlatformMessageHandler() {
        @Override
        public void playSystemSound(PlatformChannel.SoundType soundType) {
            if (soundType == PlatformChannel.SoundType.CLICK) {
                activity.getWindow().getDecorView().playSoundEffect(SoundEffectConstants.CLICK);
            }
        }

        @Override
        public void vibrateHapticFeedback(PlatformChannel.HapticFeedbackType feedbackType) {
            // Flutter maps MEDIUM_IMPACT to KEYBOARD_TAP; this stub gives it VIRTUAL_KEY, as for
            // LIGHT_IMPACT.
            int constant = feedbackType == PlatformChannel.HapticFeedbackType.STANDARD ? HapticFeedbackConstants.LONG_PRESS
                    : feedbackType == PlatformChannel.HapticFeedbackType.SELECTION_CLICK ? HapticFeedbackConstants.CLOCK_TICK
                    : feedbackType == PlatformChannel.HapticFeedbackType.HEAVY_IMPACT ? HapticFeedbackConstants.CONTEXT_CLICK
                    : HapticFeedbackConstants.VIRTUAL_KEY;
            activity.getWindow().getDecorView().performHapticFeedback(constant);
        }

        @Override
        public void setPreferredOrientations(int androidOrientation) {
            activity.setRequestedOrientation(androidOrientation);
        }

        @Override
        public void setApplicationSwitcherDescription(PlatformChannel.AppSwitcherDescription description) {
            activity.setTaskDescription(new ActivityManager.TaskDescription(description.label, null, description.color | 0xFF000000));
        }

        @Override
        public void showSystemOverlays(List<PlatformChannel.SystemUiOverlay> overlays) {
            int types = 0;
            for (PlatformChannel.SystemUiOverlay overlay : overlays) {
                types |= overlay == PlatformChannel.SystemUiOverlay.TOP_OVERLAYS ? WindowInsets.Type.statusBars() : WindowInsets.Type.navigationBars();
            }
            enabledSystemBars = types;
            restoreSystemUiOverlays();
        }

        @Override
        public void showSystemUiMode(PlatformChannel.SystemUiMode mode) {
            enabledSystemBars = mode == PlatformChannel.SystemUiMode.EDGE_TO_EDGE ? WindowInsets.Type.systemBars() : 0;
            WindowInsetsController controller = activity.getWindow().getInsetsController();
            if (controller != null) {
                controller.setSystemBarsBehavior(mode == PlatformChannel.SystemUiMode.IMMERSIVE_STICKY
                        ? WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE : WindowInsetsController.BEHAVIOR_DEFAULT);
            }
            restoreSystemUiOverlays();
        }

        @Override
        public void setSystemUiChangeListener() {
            View decorView = activity.getWindow().getDecorView();
            // Flutter's listener reports bar visibility changes back to Dart through the platform
            // channel; this one only passes the insets on.
            decorView.setOnApplyWindowInsetsListener((view, insets) -> view.onApplyWindowInsets(insets));
        }

        @Override
        public void restoreSystemUiOverlays() {
            WindowInsetsController controller = activity.getWindow().getInsetsController();
            if (controller != null) {
                controller.show(enabledSystemBars);
                controller.hide(WindowInsets.Type.systemBars() & ~enabledSystemBars);
            }
        }

        @Override
        public void setSystemUiOverlayStyle(PlatformChannel.SystemChromeStyle style) {
            // Flutter also applies the style's icon brightness, divider colour and contrast
            // settings; this stub sets only the two bar colours.
            if (style.statusBarColor != null) {
                activity.getWindow().setStatusBarColor(style.statusBarColor);
            }
            if (style.systemNavigationBarColor != null) {
                activity.getWindow().setNavigationBarColor(style.systemNavigationBarColor);
            }
        }

        @Override
        public void setFrameworkHandlesBack(boolean frameworkHandlesBack) {
            platformPluginDelegate.setFrameworkHandlesBack(frameworkHandlesBack);
        }

        @Override
        public void popSystemNavigator() {
            // Flutter treats a null delegate as not handling the pop and tries the activity's back
            // dispatcher before finishing; this stub calls the delegate unchecked and then
            // finishes.
            if (!platformPluginDelegate.popSystemNavigator()) {
                activity.finish();
            }
        }

        @Override
        public CharSequence getClipboardData(PlatformChannel.ClipboardContentFormat format) {
            ClipData clip = clipboard().getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) {
                return null;
            }
            return format == null || format == PlatformChannel.ClipboardContentFormat.PLAIN_TEXT
                    ? clip.getItemAt(0).coerceToText(activity) : null;
        }

        @Override
        public void setClipboardData(String text) {
            clipboard().setPrimaryClip(ClipData.newPlainText("text label?", text));
        }

        @Override
        public boolean clipboardHasStrings() {
            ClipDescription description = clipboard().getPrimaryClipDescription();
            return description != null && description.hasMimeType("text/*");
        }

        @Override
        public void share(String text) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(intent, null));
        }
    };

    public PlatformPlugin(Activity activity, PlatformChannel platformChannel, PlatformPluginDelegate delegate) {
        this.activity = activity;
        this.platformPluginDelegate = delegate;
        platformChannel.setPlatformMessageHandler(mPlatformMessageHandler);
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public interface PlatformPluginDelegate {
        boolean popSystemNavigator();

        default void setFrameworkHandlesBack(boolean frameworkHandlesBack) {
        }
    }
}
