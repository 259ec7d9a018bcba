/*
 * Holds a fixed, non-empty selection of tracks from one TrackGroup, keeping each chosen format and
 * its group index at the same position, and lets callers exclude single tracks for a time. The
 * constructor fills both arrays once, and lookups map between selection positions, formats and
 * group indices by linear scan. blacklist writes end times that isBlacklisted checks against the
 * elapsed-realtime clock. Subclasses supply getSelectedIndex, which the selected-format getters
 * rely on.
 */
package unnamed;

import androidx.core.util.Preconditions;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

/**
 * tracks and trackIndices are parallel arrays in sorted format order. blacklistUntil holds per-track
 * end times in elapsed-realtime milliseconds.
 */
public abstract class BaseTrackSelection implements TrackSelection {
    public final int[] trackIndices;
    public final long[] blacklistUntil;
    public int cachedHash;
    public final int length;
    public final TrackFormat[] tracks;
    public final TrackGroup trackGroup;

    public BaseTrackSelection(TrackGroup group, int[] indices) {
        int i = 0;
        // An empty index array fails here with IllegalArgumentException, and a null group fails on
        // the next line's getClass call.
        Preconditions.checkArgument(indices.length > 0);
        group.getClass();
        this.trackGroup = group;
        int length = indices.length;
        this.length = length;
        this.tracks = new TrackFormat[length];
        for (int index = 0; index < indices.length; index++) {
            this.tracks[index] = group.formats[indices[index]];
        }
        // Sorting reorders the tracks. trackIndices is rebuilt from the sorted array, so index i
        // means the same track in both arrays.
        Arrays.sort(this.tracks, new FormatComparator(0));
        this.trackIndices = new int[this.length];
        while (true) {
            int count = this.length;
            if (i >= count) {
                // The loop exits here once every sorted track has its group index; end times start
                // at zero, so no track counts as excluded at non-negative times.
                this.blacklistUntil = new long[count];
                return;
            } else {
                this.trackIndices[i] = group.indexOf(this.tracks[i]);
                i++;
            }
        }
    }

    @Override
    public final int indexOfFormat(TrackFormat format) {
        for (int i = 0; i < this.length; i++) {
            // Matches by reference, not equals, so an equal but distinct TrackFormat object
            // returns -1.
            if (this.tracks[i] == format) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final TrackFormat getFormat(int index) {
        return this.tracks[index];
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return this.trackIndices[index];
    }

    @Override
    public final int indexOfTrack(int indexInTrackGroup) {
        for (int i = 0; i < this.length; i++) {
            if (this.trackIndices[i] == indexInTrackGroup) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && getClass() == obj.getClass() && this.trackGroup.equals(((BaseTrackSelection) obj).trackGroup) && Arrays.equals(this.trackIndices, ((BaseTrackSelection) obj).trackIndices);
    }

    @Override
    public void onEnabled() {
    }

    @Override
    public final boolean isBlacklisted(int index, long nowMs) {
        // Strictly greater, so a track becomes usable again at exactly its stored end time.
        return this.blacklistUntil[index] > nowMs;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady) {
    }

    @Override
    public void onDisabled() {
    }

    @Override
    public final int length() {
        return this.trackIndices.length;
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return this.trackIndices[getSelectedIndex()];
    }

    @Override
    public final TrackFormat getSelectedFormat() {
        return this.tracks[getSelectedIndex()];
    }

    @Override
    public final boolean blacklist(int index, long durationMs) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A track that is already excluded may always have its time extended; otherwise the loop
        // below must find another track that is still usable.
        boolean canBlacklist = isBlacklisted(index, elapsedRealtime);
        int other = 0;
        while (other < this.length && !canBlacklist) {
            // Stops at the first other usable track; if there is none, the call refuses so that at
            // least one track stays selectable, e.g. with two tracks and track 1 excluded,
            // excluding track 0 returns false.
            canBlacklist = !(other == index || isBlacklisted(other, elapsedRealtime));
            other++;
        }
        if (!canBlacklist) {
            return false;
        }
        long[] until = this.blacklistUntil;
        long current = until[index];
        // Example: now 1000 and duration Long.MAX_VALUE wrap end to a negative value whose sign
        // differs from both operands, which the check below catches.
        long end = elapsedRealtime + durationMs;
        // Saturate at Long.MAX_VALUE on overflow.
        if (((durationMs ^ end) & (elapsedRealtime ^ end)) < 0) {
            end = Long.MAX_VALUE;
        }
        // Keeps the later end time, so a shorter new duration never shortens an existing
        // exclusion.
        until[index] = Math.max(current, end);
        return true;
    }

    @Override
    public void onPlaybackSpeed(float speed) {
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        return queue.size();
    }

    @Override
    public final int hashCode() {
        // Zero means nothing is cached, so a hash that really computes to zero is recomputed on
        // every call.
        if (this.cachedHash == 0) {
            this.cachedHash = Arrays.hashCode(this.trackIndices) + (System.identityHashCode(this.trackGroup) * 31);
        }
        return this.cachedHash;
    }
}
