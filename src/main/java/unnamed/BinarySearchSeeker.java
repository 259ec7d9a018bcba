/*
 * Seeks by binary search over a stream of sync frames: the outer class only forwards its arguments
 * to BinarySearchBase, and SeekPointFinder probes one byte position at a time. Each probe scans
 * forward for two consecutive valid frames, compares their first sample numbers with the target,
 * and returns a SearchResult that places the target relative to them. The parsed sample number
 * lives in the result object reused across calls.
 */
package unnamed;

public final class BinarySearchSeeker extends BinarySearchBase {
    public BinarySearchSeeker(BinarySearchBase.TimestampConverter converter, BinarySearchBase.TimestampSeeker seeker, long duration, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, int minimumSearchRange) {
        super(converter, seeker, duration, floorTime, ceilingTime, floorPosition, ceilingPosition, minimumSearchRange);
    }

    public static final class SeekPointFinder implements BinarySearchBase.TimestampSeeker {
        public final StreamFormat streamFormat;
        public final int syncWord;
        public final SyncFrameParser.Result result;

        public SeekPointFinder(StreamFormat streamFormat, int syncWord) {
            this.streamFormat = streamFormat;
            this.syncWord = syncWord;
            this.result = new SyncFrameParser.Result();
        }

        @Override
        public final BinarySearchBase.SearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) {
            long position = input.getPosition();
            long syncPosition = findSyncPosition(input);
            long peekPosition = input.getPeekPosition();
            // findSyncPosition leaves the peek position at the start of the frame it found, so
            // skipping 6 bytes, or the minimum frame size if that is larger, moves past it and the
            // second scan finds the next frame.
            input.advancePeekPosition(Math.max(6, this.streamFormat.minFrameSize));
            long nextSyncPosition = findSyncPosition(input);
            long nextPeekPosition = input.getPeekPosition();
            // Both values are sample numbers, or the total sample count at end of input; e.g.
            // frames starting at samples 4096 and 8192 with target 5000 fall in this first case.
            if (syncPosition <= targetTimestamp && nextSyncPosition > targetTimestamp) {
                return new BinarySearchBase.SearchResult(0, -9223372036854775807L, peekPosition);
            }
            if (nextSyncPosition <= targetTimestamp) {
                return new BinarySearchBase.SearchResult(-2, nextSyncPosition, nextPeekPosition);
            }
            return new BinarySearchBase.SearchResult(-1, syncPosition, position);
        }

        public final long findSyncPosition(ExtractorInput input) {
            while (input.getPeekPosition() < input.getLength() - 6) {
                long framePosition = input.getPeekPosition();
                byte[] header = new byte[2];
                input.peekFully(header, 0, 2);
                // Combines the two peeked bytes big-endian into a 16-bit value to compare with the
                // sync word.
                if (((header[0] & 255) << 8 | (header[1] & 255)) == this.syncWord) {
                    ParsableByteArray parsableByteArray = new ParsableByteArray(16);
                    System.arraycopy(header, 0, parsableByteArray.data, 0, 2);
                    byte[] data = parsableByteArray.data;
                    int bytesPeeked = 0;
                    // Peeks up to 14 more bytes into the 16-byte buffer, stopping early if input
                    // ends.
                    while (bytesPeeked < 14) {
                        int count = input.peek(data, 2 + bytesPeeked, 14 - bytesPeeked);
                        if (count == -1) {
                            break;
                        }
                        bytesPeeked += count;
                    }
                    parsableByteArray.setLimit(bytesPeeked);
                    // Rewinds to the frame start, so a successful parse leaves the peek position
                    // there for the caller.
                    input.resetPeekPosition();
                    input.advancePeekPosition((int) (framePosition - input.getPosition()));
                    if (SyncFrameParser.parseSyncFrame(parsableByteArray, this.streamFormat, this.syncWord, this.result)) {
                        break;
                    }
                } else {
                    input.resetPeekPosition();
                    input.advancePeekPosition((int) (framePosition - input.getPosition()));
                }
                input.advancePeekPosition(1);
            }
            // Stopping within 6 bytes of the end means no frame was found, so the scan reports the
            // total sample count and moves the peek position to the end.
            if (input.getPeekPosition() < input.getLength() - 6) {
                return this.result.sampleNumber;
            }
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return this.streamFormat.totalSamples;
        }
    }
}
