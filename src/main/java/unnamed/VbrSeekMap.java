/*
 * Maps between playback time and byte position using a 100-entry table of positions, each measured
 * in 256ths of the data size. getSeekPoints interpolates a percentage of the duration into the
 * table to get a byte offset, and getTimeUs performs the reverse interpolation. Without a table
 * the stream is not seekable, and every seek goes to the first byte after frameSize.
 */
package unnamed;

import androidx.core.util.Preconditions;

public final class VbrSeekMap implements StreamSeeker {

    public final long[] seekTable;
    public final long dataSize;
    public final long durationUs;

    public final long dataEnd;
    public final long dataStart;
    public final int frameSize;
    public final int entryCount;

    public VbrSeekMap(
            long dataStart,
            int frameSize,
            long durationUs,
            int entryCount,
            long dataSize,
            long[] seekTable) {
        this.dataStart = dataStart;
        this.frameSize = frameSize;
        this.durationUs = durationUs;
        this.entryCount = entryCount;
        this.dataSize = dataSize;
        this.seekTable = seekTable;
        // A data size of -1 marks the size as unknown, which leaves the end unknown as -1.
        dataEnd = dataSize != -1 ? dataStart + dataSize : -1;
    }

    @Override
    public boolean isSeekable() {
        return seekTable != null;
    }

    @Override
    public long getDataEnd() {
        return dataEnd;
    }

    @Override
    public SeekIndex.SeekPair getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            SeekPosition seekPoint = new SeekPosition(0, dataStart + frameSize);
            return new SeekIndex.SeekPair(seekPoint, seekPoint);
        }
        timeUs = Util.constrainValue(timeUs, 0, durationUs);
        // Example: durationUs 10,000,000 and timeUs 2,550,000 give 25.5 percent. With table[25] =
        // 60 and table[26] = 64, the scaled offset is 62.
        double percent = (timeUs * 100.0) / durationUs;
        double scaledOffset;
        if (percent <= 0.0) {
            scaledOffset = 0.0;
        } else if (percent >= 100.0) {
            scaledOffset = 256.0;
        } else {
            int priorPointIndex = (int) percent;
            long[] table = seekTable;
            Preconditions.checkNotNull(table);
            double priorFraction = table[priorPointIndex];
            // The last entry interpolates toward 256, which is the end of the data.
            double nextFraction = priorPointIndex == 99 ? 256.0 : table[priorPointIndex + 1];
            scaledOffset = priorFraction + (nextFraction - priorFraction) * (percent - priorPointIndex);
        }
        // Continuing the example with a dataSize of 256,000, 62/256 of it is 62,000 bytes. The
        // offset is clamped to frameSize..dataSize-1 and then added to dataStart.
        long seekPointOffset =
                dataStart
                        + Util.constrainValue(
                        Math.round((scaledOffset / 256.0) * dataSize),
                        frameSize,
                        dataSize - 1);
        SeekPosition seekPoint = new SeekPosition(timeUs, seekPointOffset);
        return new SeekIndex.SeekPair(seekPoint, seekPoint);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public long getTimeUs(long position) {
        long offset = position - dataStart;
        // Positions within frameSize of the start, and any position when there is no table, map to
        // time 0.
        if (!isSeekable() || offset <= frameSize) {
            return 0L;
        }
        long[] table = this.seekTable;
        Preconditions.checkNotNull(table);
        // Reversing the seek example: an offset of 62,000 out of 256,000 gives 62 on the 0..256
        // scale. The floor search finds index 25 (value 60), and halfway toward 64 yields
        // 2,550,000 us.
        double fractionLocation = (offset * 256.0) / dataSize;
        int index = Util.binarySearchFloor(table, (long) fractionLocation, true);
        long previousTimeUs = (durationUs * index) / 100;
        long previousPosition = table[index];
        long nextTimeUs;
        long nextPosition;
        if (index == 99) {
            nextTimeUs = 100;
            nextPosition = 256;
        } else {
            nextTimeUs = index + 1;
            nextPosition = table[index + 1];
        }
        nextTimeUs *= durationUs;
        nextTimeUs /= 100;
        // Equal neighbouring entries would divide by zero, so the interpolation weight is 0 in
        // that case.
        double interpolatedFraction =
                previousPosition == nextPosition
                        ? 0.0
                        : (fractionLocation - previousPosition) / (nextPosition - previousPosition);
        return previousTimeUs + Math.round(interpolatedFraction * (nextTimeUs - previousTimeUs));
    }

    @Override
    public int getEntryCount() {
        return entryCount;
    }
}
