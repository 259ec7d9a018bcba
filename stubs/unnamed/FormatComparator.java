// Stands in for media3's BaseTrackSelection.DecreasingBandwidthComparator: highest bitrate first.
package unnamed;

import java.util.Comparator;

public final class FormatComparator implements Comparator<TrackFormat> {
    public FormatComparator(int kind) {
    }

    @Override
    public int compare(TrackFormat left, TrackFormat right) {
        return Integer.compare(right.bitrate, left.bitrate);
    }
}
