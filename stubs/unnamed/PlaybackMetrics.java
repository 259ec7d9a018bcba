// Stand-in for media3's MediaMetricsListener: reports playback states to its metrics session.
package unnamed;

import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;

public final class PlaybackMetrics {
    public final PlaybackSession playbackSession;

    public PlaybackMetrics(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }

    public static void reportPlaybackState(PlaybackMetrics metrics, PlaybackStateEvent event) {
        metrics.playbackSession.reportPlaybackStateEvent(event);
    }
}
