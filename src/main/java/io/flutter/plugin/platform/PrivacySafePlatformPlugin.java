/*
 * Builds a standard platform plugin and then swaps the channel's message handler for a
 * privacy-wrapping one around the handler the parent set up, so channel calls pass through the
 * wrapper first.
 */
package io.flutter.plugin.platform;

import android.app.Activity;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.util.Objects;

public final class PrivacySafePlatformPlugin extends PlatformPlugin {
    public PrivacySafePlatformPlugin(
        Activity activity,
        PlatformChannel platformChannel,
        PlatformPluginDelegate delegate
    ) {
        super(Objects.requireNonNull(activity), Objects.requireNonNull(platformChannel), Objects.requireNonNull(delegate));
        // Must run after super: it wraps the inherited mPlatformMessageHandler, and requireNonNull
        // throws if that field is still null at this point.
        platformChannel.setPlatformMessageHandler(
            new PrivacySafePlatformMessageHandler(Objects.requireNonNull(mPlatformMessageHandler))
        );
    }
}
