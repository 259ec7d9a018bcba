/*
 * Parses an MPEG-2 video elementary stream packet by packet, writing every byte to the output
 * track and cutting samples at start codes. Until the sequence header and any following extension
 * are complete, bytes are gathered in SequenceHeaderBuffer and then decoded once into a track
 * format and a frame duration. When a caption reader is given, user-data units are collected in a
 * separate buffer and passed to it with the current frame time. createTrack must run before
 * consume, which requires an output. setPendingTimestamp supplies the time for the next sample,
 * and reset clears parsing state.
 */
package unnamed;

import androidx.core.util.Preconditions;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

public final class Mpeg2VideoReader implements StreamReader {
    /**
     * Indexed by frame_rate_code minus one, so codes 1 to 8 map to entries 0 to 7.
     */
    public static final double[] FRAME_RATES = {23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d};

    public final CaptionDataReader cea608Reader;
    public long frameDurationUs;
    public final String containerMimeType;
    public String formatId;
    public OutputTrack output;
    public final TargetUnitBuffer userDataBuffer;
    public final ParsableByteArray userDataPacket;
    public long lastStartPosition;
    public final boolean[] prefixFlags;
    public long pendingTimestampUs;
    public long currentFrameTimeUs;
    public boolean seenGroupStart;
    public boolean seenPictureStart;
    public boolean sequenceHeaderParsed;
    public long bytesRead;
    public boolean startedFirstSample;
    public final SequenceHeaderBuffer sequenceHeaderBuffer;

    public Mpeg2VideoReader(CaptionDataReader reader, String containerMimeType) {
        this.cea608Reader = reader;
        this.containerMimeType = containerMimeType;
        // These flags persist between consume calls and are cleared only by reset.
        this.prefixFlags = new boolean[4];
        SequenceHeaderBuffer headerBuffer = new SequenceHeaderBuffer();
        // Starts with 128 bytes; append grows the array when a header needs more.
        headerBuffer.data = new byte[128];
        this.sequenceHeaderBuffer = headerBuffer;

        // 178 is the user-data start code. The caption buffers exist only when a reader is given,
        // and without them the user-data steps are skipped.
        this.userDataBuffer = reader != null ? new TargetUnitBuffer(178) : null;
        this.userDataPacket = reader != null ? new ParsableByteArray() : null;
        // This sentinel means no timestamp is known yet, and the code below compares against it.
        this.pendingTimestampUs = -9223372036854775807L;
        this.currentFrameTimeUs = -9223372036854775807L;
    }

    @Override // StreamReader
    public void consume(ParsableByteArray packet) {
        boolean groupStart;
        long frameTimeUs;
        Preconditions.checkNotNull(this.output);
        int offset = packet.position;
        int limit = packet.limit;
        byte[] array = packet.data;
        // Every byte is counted and written to the output up front; sample sizes and offsets are
        // later measured back from bytesRead.
        this.bytesRead += packet.bytesLeft();
        this.output.sampleData(packet.bytesLeft(), packet);
        do {
            int startCodeOffset = UnitUtils.findStartCode(array, offset, limit, this.prefixFlags);
            // No further start code is in this packet, so the rest goes to whichever buffers are
            // collecting until the next packet arrives.
            if (startCodeOffset == limit) {
                if (!this.sequenceHeaderParsed) {
                    this.sequenceHeaderBuffer.append(array, offset, limit);
                }
                TargetUnitBuffer userData = this.userDataBuffer;
                if (userData != null) {
                    userData.appendToUnit(array, offset, limit);
                    return;
                }
                return;
            }
            // nextOffset points at the start-code value byte that follows the 00 00 01 prefix.
            int nextOffset = startCodeOffset + 3;
            int startCodeValue = packet.data[nextOffset] & 255;
            // This length is negative when the start code began before offset, that is, in bytes
            // already appended earlier; dropBytes then removes those bytes from the header.
            int lengthToStartCode = startCodeOffset - offset;
            if (!this.sequenceHeaderParsed) {
                if (lengthToStartCode > 0) {
                    this.sequenceHeaderBuffer.append(array, offset, startCodeOffset);
                }
                int dropBytes = lengthToStartCode < 0 ? -lengthToStartCode : 0;
                SequenceHeaderBuffer sequenceHeaderBuffer = this.sequenceHeaderBuffer;
                // active means a sequence header is being collected.
                if (sequenceHeaderBuffer.active) {
                    sequenceHeaderBuffer.length = sequenceHeaderBuffer.length - dropBytes;
                    int headerLength = sequenceHeaderBuffer.length;
                    // A sequence header with no extension recorded yet (targetIndex 0) that is
                    // followed by an extension start code (181) keeps collecting, so the extension
                    // becomes part of the header.
                    boolean awaitingExtension = sequenceHeaderBuffer.targetIndex == 0 && startCodeValue == 181;
                    sequenceHeaderBuffer.active = awaitingExtension;

                    if (!awaitingExtension) {
                        String formatId = this.formatId;
                        Objects.requireNonNull(formatId);
                        byte[] header = Arrays.copyOf(sequenceHeaderBuffer.data, headerLength);
                        int firstByte = header[4] & 255;
                        int secondByte = header[5] & 255;
                        int thirdByte = header[6] & 255;
                        // Width and height are packed 12-bit fields. For example, bytes 0x2D 0x02
                        // 0x40 give width (0x2D << 4) | 0 = 720 and height 0x40 | (2 << 8) = 576.
                        int width = (secondByte >> 4) | (firstByte << 4);
                        int height = thirdByte | ((secondByte & 15) << 8);
                        // For example, code 2 at 720x576 gives (576*4)/(720*3) ≈ 1.067.
                        int aspectRatioCode = (header[7] & 240) >> 4;
                        // aspect ratio codes 2, 3 and 4 stand for 4:3, 16:9 and 121:100 displays
                        float pixelWidthHeightRatio = aspectRatioCode == 2 ? (float) (height * 4) / (width * 3)
                                : aspectRatioCode == 3 ? (float) (height * 16) / (width * 9)
                                : aspectRatioCode == 4 ? (float) (height * 121) / (width * 100)
                                : 1.0f;

                        TrackFormat.Builder mediaBuilder = new TrackFormat.Builder();
                        mediaBuilder.id = formatId;
                        mediaBuilder.containerMimeType = MimeUtil.normalize(this.containerMimeType);
                        mediaBuilder.sampleMimeType = MimeUtil.normalize("video/mpeg2");
                        mediaBuilder.width = width;
                        mediaBuilder.height = height;
                        mediaBuilder.pixelWidthHeightRatio = pixelWidthHeightRatio;
                        mediaBuilder.initializationData = Collections.singletonList(header);
                        TrackFormat media = new TrackFormat(mediaBuilder);

                        // Codes outside 1 to 8 leave the frame duration at 0.
                        int frameRateCode = (header[7] & 15) - 1;
                        long mediaSampleDuration = 0L;
                        if (frameRateCode >= 0 && frameRateCode < 8) {
                            double frameRate = FRAME_RATES[frameRateCode];
                            // the sequence extension scales the frame rate by (n + 1) / (d + 1)
                            byte extension = header[sequenceHeaderBuffer.targetIndex + 9];
                            int numerator = (extension & 96) >> 5;
                            int denominator = extension & 31;
                            if (numerator != denominator) {
                                frameRate *= (numerator + 1.0d) / (denominator + 1);
                            }
                            // For example, code 4 (29.97 fps) with equal extension fields gives
                            // 1000000 / 29.97 ≈ 33366 µs, truncated to a long.
                            mediaSampleDuration = (long) (1000000d / frameRate);
                        }

                        Pair<TrackFormat, Long> mediaAndDuration = Pair.create(media, mediaSampleDuration);
                        this.output.format(mediaAndDuration.first);
                        this.frameDurationUs = mediaAndDuration.second;
                        // The format is emitted once, and later sequence headers are no longer
                        // buffered.
                        this.sequenceHeaderParsed = true;
                    } else {
                        // targetIndex records where the extension starts in the header. The prefix
                        // is appended here because the bytes before the start code were appended
                        // without it.
                        sequenceHeaderBuffer.targetIndex = headerLength;
                        sequenceHeaderBuffer.append(SequenceHeaderBuffer.START_CODE, 0, 3);
                    }
                } else {
                    if (startCodeValue == 179) {
                        // A sequence header (179) starts collection; the prefix appended next is
                        // kept only while active, since append ignores data otherwise.
                        sequenceHeaderBuffer.active = true;
                    }
                    sequenceHeaderBuffer.append(SequenceHeaderBuffer.START_CODE, 0, 3);
                }
            }

            TargetUnitBuffer userData = this.userDataBuffer;
            if (userData != null) {
                // When the start code began in an earlier call, the passed byte count tells
                // endUnit how many trailing bytes are not part of the unit.
                int bytesAlreadyPassed = 0;
                if (lengthToStartCode > 0) {
                    userData.appendToUnit(array, offset, startCodeOffset);
                } else {
                    bytesAlreadyPassed = -lengthToStartCode;
                }
                // When endUnit reports a finished unit, its data is unescaped in place and handed
                // to the caption reader stamped with the current frame's time.
                if (this.userDataBuffer.endUnit(bytesAlreadyPassed)) {
                    int unescapedLength = UnitUtils.unescapeStream(this.userDataBuffer.data, this.userDataBuffer.length);
                    byte[] unitData = this.userDataBuffer.data;
                    ParsableByteArray userDataPacket = this.userDataPacket;
                    userDataPacket.reset(unitData, unescapedLength);
                    this.cea608Reader.consume(this.currentFrameTimeUs, this.userDataPacket);
                }
                if (startCodeValue == 178 && packet.data[startCodeOffset + 2] == 1) {
                    this.userDataBuffer.startUnit(startCodeValue);
                }
            }
            // A picture (0) or sequence header (179) start code ends the previous sample. For
            // example, with lastStartPosition 1000, bytesRead 5000 and 200 bytes from the start
            // code to the packet end, the sample size is 3800 and its offset is 200.
            if (startCodeValue == 0 || startCodeValue == 179) {
                int bytesSinceStart = limit - startCodeOffset;
                // A sample is emitted only when a picture was seen, a time is known and the format
                // has already been output.
                if (this.seenPictureStart && this.currentFrameTimeUs != -9223372036854775807L && this.sequenceHeaderParsed) {
                    long sampleTimeUs = this.currentFrameTimeUs;
                    groupStart = this.seenGroupStart;
                    int sampleSize = ((int) (this.bytesRead - this.lastStartPosition)) - bytesSinceStart;
                    this.output.sampleMetadata(sampleTimeUs, groupStart ? 1 : 0, sampleSize, bytesSinceStart, null);
                }
                // A sample that has begun with a sequence header but has no picture yet is not
                // restarted, so the header and the picture after it share one sample.
                if (!this.startedFirstSample || this.seenPictureStart) {
                    this.lastStartPosition = this.bytesRead - bytesSinceStart;
                    frameTimeUs = this.pendingTimestampUs;
                    if (frameTimeUs == -9223372036854775807L) {
                        // Without a pending timestamp, the time advances one frame past the last
                        // frame, for example 40000 + 40000 = 80000 at 25 fps, and it stays unset
                        // if no time was ever known.
                        frameTimeUs = this.currentFrameTimeUs == -9223372036854775807L ? -9223372036854775807L : this.currentFrameTimeUs + this.frameDurationUs;
                    }
                    this.currentFrameTimeUs = frameTimeUs;
                    this.seenGroupStart = false;
                    this.pendingTimestampUs = -9223372036854775807L;
                    this.startedFirstSample = true;
                }
                this.seenPictureStart = startCodeValue == 0;
            } else if (startCodeValue == 184) {
                this.seenGroupStart = true;
            }
            offset = nextOffset;
        } while (true);
    }

    @Override // StreamReader
    public void reset() {
        // sequenceHeaderParsed and frameDurationUs are not cleared here, so the format is not
        // emitted again after a reset.
        UnitUtils.clearPrefixFlags(this.prefixFlags);
        this.sequenceHeaderBuffer.active = false;
        this.sequenceHeaderBuffer.length = 0;
        this.sequenceHeaderBuffer.targetIndex = 0;
        TargetUnitBuffer userData = this.userDataBuffer;
        if (userData != null) {
            userData.reset();
        }
        this.bytesRead = 0L;
        this.startedFirstSample = false;
        this.pendingTimestampUs = -9223372036854775807L;
        this.currentFrameTimeUs = -9223372036854775807L;
    }

    @Override // StreamReader
    public void flushPendingSample(boolean enforce) {
        boolean groupStart;
        Preconditions.checkNotNull(this.output);

        // With enforce set, the bytes since the last sample start are emitted as one sample with
        // offset 0; otherwise nothing happens.
        if (enforce) {
            groupStart = this.seenGroupStart;
            this.output.sampleMetadata(this.currentFrameTimeUs, groupStart ? 1 : 0, (int) (this.bytesRead - this.lastStartPosition), 0, null);
        }
    }

    @Override // StreamReader
    public void setPendingTimestamp(int flags, long timeUs) {
        // consume uses this time for the next sample it starts and then sets it back to unset.
        this.pendingTimestampUs = timeUs;
    }

    @Override // StreamReader
    public void createTrack(ConfigurableOutput configurableOutput, TsPayload.IdGenerator idGenerator) {
        // A new id is generated before formatId and trackId are read; 2 is the track type passed
        // to createOutput.
        idGenerator.generateNewId();
        this.formatId = idGenerator.formatId;
        this.output = configurableOutput.createOutput(idGenerator.trackId, 2);

        CaptionDataReader reader;
        if ((reader = this.cea608Reader) != null) {
            reader.createTracks(configurableOutput, idGenerator);
        }
    }

    /**
     * Gathers sequence-header bytes only while active. length is the count of valid bytes, and
     * targetIndex is where an extension begins, or 0 if there is none.
     */
    public static final class SequenceHeaderBuffer {
        public static final byte[] START_CODE = {0, 0, 1};

        public boolean active;
        public int length;
        public int targetIndex;
        public byte[] data;

        /**
         * Calls are ignored while inactive. When space runs out, the array grows to twice the
         * needed size; for example, length 120 plus 20 bytes in a 128-byte array resizes it to
         * 280.
         */
        public final void append(byte[] bytes, int from, int to) {
            if (!this.active) {
                return;
            }

            int length = to - from;
            byte[] data = this.data;
            int oldLength = data.length;
            int newLength = this.length + length;
            if (oldLength < newLength) {
                this.data = Arrays.copyOf(data, newLength * 2);
            }
            System.arraycopy(bytes, from, this.data, this.length, length);
            this.length += length;
        }
    }
}
