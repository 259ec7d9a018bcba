// Stands in for media3's MediaSource: the id of a media period.
package unnamed;

public final class MediaSourceBase {
    private MediaSourceBase() {
    }

    public static final class PeriodId {
        /**
         * Both arguments are dropped; media3's MediaPeriodId keeps them.
         */
        public PeriodId(Object periodUid, long windowSequenceNumber) {
        }
    }
}
