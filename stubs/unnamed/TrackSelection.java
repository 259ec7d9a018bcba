// Stands in for media3's ExoTrackSelection: tracks of one group chosen for playback, one of them selected.
package unnamed;

import java.util.List;

public interface TrackSelection {
    TrackGroup getTrackGroup();

    int length();

    TrackFormat getFormat(int index);

    int getIndexInTrackGroup(int index);

    int indexOfFormat(TrackFormat format);

    int indexOfTrack(int indexInTrackGroup);

    void onEnabled();

    void onDisabled();

    int getSelectedIndex();

    TrackFormat getSelectedFormat();

    int getSelectedIndexInTrackGroup();

    void onPlaybackSpeed(float speed);

    void onPlayWhenReadyChanged(boolean playWhenReady);

    int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue);

    boolean blacklist(int index, long durationMs);

    boolean isBlacklisted(int index, long nowMs);
}
