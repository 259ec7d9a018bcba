// Stands in for media3's Player: the listener callbacks the player's events reach.
package unnamed;

import java.util.List;

public interface Player {
    interface Listener {
        /**
         * media3 passes a Tracks object here.
         */
        default void onTracksChanged(List<TrackGroup> tracks) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onAvailableCommandsChanged(FlagSet availableCommands) {
        }

        default void onAudioSessionIdChanged(int audioSessionId) {
        }
    }
}
