// Stands in for media3's PlaybackInfo: the track selector result with the current tracks.
package unnamed;

import java.util.List;

public class PlaybackInfo {
    public final TrackSelectorResult trackSelectorResult;

    public PlaybackInfo(List<TrackGroup> tracks) {
        this.trackSelectorResult = new TrackSelectorResult(tracks);
    }

    public static final class TrackSelectorResult {
        public final List<TrackGroup> tracks;

        public TrackSelectorResult(List<TrackGroup> tracks) {
            this.tracks = tracks;
        }
    }
}
