// Stand-in for the video_player plugin's VideoPlayer: only the dispose callback's type.
package io.flutter.plugins.videoplayer;

public final class VideoPlayer {
    public interface DisposeHandler {
        void onDispose();
    }
}
