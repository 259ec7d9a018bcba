/*
 * Adapts three callback interfaces to static forwarding calls: each callback casts the stored
 * target to its own type and hands over the stored key, so an instance should only ever be fired
 * through the one interface its target was built for.
 */
package unnamed;

import com.aliyun.emas.apm.crash.ndk.NdkCrashHandler;
import com.aliyun.emas.apm.settings.Settings;
import com.aliyun.emas.apm.settings.SettingsController;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.videoplayer.VideoPlayer;
import io.flutter.plugins.videoplayer.VideoPlayerPlugin;

/**
 * One class backs three callbacks. target must match the type the firing callback casts to, or
 * ClassCastException follows. key is passed through unchanged.
 */
public final class TargetKeyCallback implements SuccessListener, VideoPlayer.DisposeHandler, NdkCrashHandler.Listener {

    public final Object target;
    public final String key;
    public TargetKeyCallback(Object target, String key) {
        this.target = target;
        this.key = key;
    }

    @Override
    public final void onEvent() {

        ((NdkCrashHandler) this.target).handle(this.key);
    }

    @Override
    public final void onSuccess(Object settings) {
        // The settings argument is also cast, to Settings; the target is cast to the raw
        // TaskCompletionSource type, so its type argument goes unchecked.
        SettingsController.publishRule((TaskCompletionSource) this.target, this.key, (Settings) settings);
    }

    @Override
    public final void onDispose() {

        VideoPlayerPlugin.onPlayerDisposed((BinaryMessenger)this.target, this.key);
    }
}
