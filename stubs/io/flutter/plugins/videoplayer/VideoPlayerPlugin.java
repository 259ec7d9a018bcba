// Stand-in for the video_player plugin's host side: a disposed player's event channel is closed.
package io.flutter.plugins.videoplayer;

import io.flutter.plugin.common.BinaryMessenger;

public final class VideoPlayerPlugin {
    private VideoPlayerPlugin() {
    }

    public static void onPlayerDisposed(BinaryMessenger messenger, String playerId) {
        messenger.setMessageHandler("flutter.io/videoPlayer/videoEvents" + playerId, null);
    }
}
