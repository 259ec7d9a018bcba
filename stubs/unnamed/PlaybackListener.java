// Stands in for media3's AnalyticsListener: the load error callback and its event time.
package unnamed;

public interface PlaybackListener {
    /**
     * media3's onLoadError also takes the event time, load info, error and cancel flag.
     */
    void onLoadError(MediaLoadData mediaLoadData);

    final class EventTime {
    }
}
