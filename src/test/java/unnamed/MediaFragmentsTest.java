/*
 * Checks a set of media helpers against small hand-built inputs: MPEG-2 video start codes, PGS
 * subtitle sections, a cue timeline, a VBR seek table, an AVC decoder configuration record, FLAC
 * frame headers and binary-search seeking, EBML variable-length integers, bitrate-ordered track
 * selection, URI resolution and a key-range lookup. The static helpers build the inputs: bytes
 * truncates ints to bytes, bits packs bit strings, and parsable wraps an array for the readers.
 * Input stands in for an extractor input whose data can arrive in part, so reads past what has
 * arrived fail at once. Each test builds its own objects, so tests share no state.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Deflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaFragmentsTest {
    /**
     * One above Long.MIN_VALUE; the timeline test passes it in the second cue's duration slot, and
     * that cue is still shown at 9000.
     */
    static final long UNSET = -9223372036854775807L;

    /**
     * Keeps the low eight bits of each int, so bytes can be written unsigned: 0xFF becomes the
     * byte -1 and 0xB3 becomes -77.
     */
    static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /**
     * The limit is the full array length, so every byte is readable from the start.
     */
    static ParsableByteArray parsable(byte[] data) {
        ParsableByteArray array = new ParsableByteArray();
        array.reset(data, data.length);
        return array;
    }

    /** An input over data whose first `available` bytes have arrived. */
    static final class Input implements ExtractorInput {
        final byte[] data;
        /**
         * Read position; readFully advances it and pulls the peek position back to it.
         */
        int position;
        /**
         * Peek position, at or after the read position; peek and peekFully move it forward without
         * consuming anything.
         */
        int peek;
        /**
         * Count of bytes from the start that have arrived; tests lower it so that reads past it
         * fail.
         */
        int available;

        Input(byte[] data) {
            this.data = data;
            this.available = data.length;
        }

        public long getPosition() { return position; }
        public long getPeekPosition() { return peek; }
        public long getLength() { return data.length; }
        public void advancePeekPosition(int length) { peek += length; }
        public void resetPeekPosition() { peek = position; }

        public int peek(byte[] target, int offset, int length) {
            // Copies at most what has arrived beyond the peek position and answers -1 when nothing
            // has: with available 2 and peek 2, a peek of 4 bytes gives -1.
            int count = Math.min(length, available - peek);
            if (count <= 0) {
                return -1;
            }
            System.arraycopy(data, peek, target, offset, count);
            peek += count;
            return count;
        }

        public void peekFully(byte[] target, int offset, int length) {
            System.arraycopy(data, peek, target, offset, length);
            peek += length;
        }

        public boolean tryReadFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
            // Answers false only when end of input is allowed and the read position is exactly at
            // the end of the data; otherwise it reads and may throw like readFully, and the varint
            // test relies on this for its -1 result.
            if (allowEndOfInput && position == data.length) {
                return false;
            }
            readFully(target, offset, length);
            return true;
        }

        public void readFully(byte[] target, int offset, int length) {
            // Throws instead of blocking, which is how the tests simulate data that has not yet
            // come; the position is left unchanged in that case.
            if (position + length > available) {
                throw new IllegalStateException("not yet arrived");
            }
            System.arraycopy(data, position, target, offset, length);
            position += length;
            // Peeked but unread bytes are dropped, so the next peek starts at the new read
            // position.
            peek = position;
        }
    }

    // --- MPEG-2 video

    static final class Track implements OutputTrack {
        TrackFormat format;
        /**
         * One {timeUs, flags, size} triple per sample, in output order.
         */
        final List<long[]> samples = new ArrayList<>();

        public void format(TrackFormat format) { this.format = format; }
        /**
         * Skips the payload so the reader's buffer still advances; only the metadata is kept.
         */
        public void sampleData(int length, ParsableByteArray data) { data.skipBytes(length); }
        public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
            samples.add(new long[] {timeUs, flags, size});
        }
    }

    @Test
    public void mpeg2StreamInPiecesGivesFormatAndOneSamplePerPicture() {
        byte[] stream = bytes(
                0, 0, 1, 0xB3, 0x2D, 0x02, 0x40, 0x33, 0xFF, 0xFF, 0xE0, 0x18, // sequence: 720x576, 16:9, 25 fps
                0, 0, 1, 0xB5, 0x14, 0x8A, 0x00, 0x01, 0x0A, 0x00, // sequence extension
                0, 0, 1, 0xB8, 1, 2, 3, 4, // group of pictures
                0, 0, 1, 0x00, 0x55, 0x55, 0x55, 0x55, 0x55, 0x55, // picture 1
                0, 0, 1, 0x00, 0x55, 0x55, 0x55, 0x55, 0x55, 0x55); // picture 2
        Track track = new Track();
        // Records the id and type the reader asks createOutput for; the test expects 224 and 2.
        int[] created = new int[2];
        Mpeg2VideoReader reader = new Mpeg2VideoReader(null, "VIDEO/MP2T");
        reader.createTrack(new ConfigurableOutput() {
            public void setConfig(SeekIndex config) {}
            public void reset() {}
            public OutputTrack createOutput(int id, int type) {
                created[0] = id;
                created[1] = type;
                return track;
            }
        }, new TsPayload.IdGenerator(5, 224, 1));
        // Gives the first sample its 1000 µs time, which shows up in the first triple.
        reader.setPendingTimestamp(0, 1000);
        // Feeds the 50 bytes in 7-byte pieces, so start codes straddle piece boundaries: the
        // extension's 0,0,1,0xB5 at offsets 12 to 15 spans the pieces 7..13 and 14..20.
        for (int start = 0; start < stream.length; start += 7) { // start codes split across pieces
            reader.consume(parsable(Arrays.copyOfRange(stream, start, Math.min(stream.length, start + 7))));
        }
        // Emits the picture still pending at the end of the stream; the second picture has no
        // start code after it.
        reader.flushPendingSample(true);

        assertArrayEquals(new int[] {224, 2}, created);
        // The id joins the generator's first two values with a slash, and the container MIME type
        // comes back lower-cased.
        assertEquals("5/224", track.format.id);
        assertEquals("video/mp2t", track.format.containerMimeType);
        assertEquals(720, track.format.width);
        assertEquals(576, track.format.height);
        // A 16:9 display over a 720x576 picture: (16/9) / (720/576) = 576*16 / (720*9), about
        // 1.42.
        assertEquals(576f * 16 / (720 * 9), track.format.pixelWidthHeightRatio, 1e-6);
        // 22 bytes: the 12-byte sequence header plus the 10-byte extension.
        assertEquals(22, track.format.initializationData.get(0).length);
        assertEquals(2, track.samples.size());
        // The first sample covers everything before picture 2, 12 + 10 + 8 + 10 = 40 bytes, and is
        // the one flagged 1.
        assertArrayEquals(new long[] {1000, 1, 40}, track.samples.get(0));
        // One frame period at 25 fps later, 1000 + 40000 µs, holding only the 10-byte picture,
        // with flag 0.
        assertArrayEquals(new long[] {41000, 0, 10}, track.samples.get(1));
    }

    // --- PGS subtitles

    static final byte[] PGS = bytes(
            0x16, 0, 19, 0x07, 0x80, 0x04, 0x38, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x01, 0xE0, 0x02, 0x1C, // 1920x1080 at 480,540
            0x14, 0, 7, 0, 0, 1, 128, 128, 128, 255, // palette: entry 1 opaque grey
            0x15, 0, 17, 0, 0, 0, 0x80, 0, 0, 10, 0, 4, 0, 2, 1, 1, 1, 1, 0, 4, // 4x2 bitmap: grey row, empty row
            0x80, 0, 0);

    static Cue parsePgs(byte[] data) {
        // Runs the decoder over the whole array and requires exactly one TimedCues holding one
        // cue, which it returns.
        List<TimedCues> out = new ArrayList<>();
        new PgsDecoder().parse(data, 0, data.length, null, out::add);
        assertEquals(1, out.size());
        assertEquals(1, out.get(0).cues.size());
        return out.get(0).cues.get(0);
    }

    @Test
    public void pgsSectionsGiveABitmapCuePlacedInTheVideoFrameAlsoWhenCompressed() {
        Deflater deflater = new Deflater();
        deflater.setInput(PGS);
        deflater.finish();
        byte[] buffer = new byte[256];
        // The count returned by the single deflate call trims the buffer to the compressed bytes.
        byte[] compressed = Arrays.copyOf(buffer, deflater.deflate(buffer));

        // Raw and compressed input must decode to the same cue, so the decoder tells the two apart
        // itself.
        for (byte[] input : new byte[][] {PGS, compressed}) {
            Cue cue = parsePgs(input);
            // Placement as fractions of the 1920x1080 frame: 480/1920 = 0.25 across and 540/1080 =
            // 0.5 down; the 4x2 bitmap gives width 4/1920 and height 2/1080.
            assertEquals(0.25f, cue.position, 1e-6);
            assertEquals(0.5f, cue.line, 1e-6);
            assertEquals(4f / 1920, cue.size, 1e-6);
            assertEquals(2f / 1080, cue.bitmapHeight, 1e-6);
            Bitmap bitmap = cue.bitmap;
            // Palette entry 1 shows as ARGB 0xFF808080 on the grey row, while the empty row stays
            // fully transparent (0).
            assertEquals(0xFF808080, bitmap.getPixel(3, 0));
            assertEquals(0, bitmap.getPixel(0, 1));
        }
    }

    // --- cue timeline

    @Test
    public void cueTimelineAnswersCuesAtATimeAndTheChangesAroundIt() {
        Cue first = new Cue.Builder().build();
        Cue second = new Cue.Builder().build();
        CueTimeline timeline = new CueTimeline();
        // The first cue starts at 1000 and lasts 1000 µs, so it covers 1000..2000; add answers
        // true for it and false for the later one, relative to the 1500 passed.
        assertTrue(timeline.add(new TimedCues(1000, 1000, Collections.singletonList(first)), 1500));
        assertFalse(timeline.add(new TimedCues(3000, UNSET, Collections.singletonList(second)), 1500));

        assertSame(first, timeline.getCueAt(1500).get(0));
        assertTrue(timeline.getCueAt(2500).isEmpty());
        assertSame(second, timeline.getCueAt(9000).get(0));
        // 2500 lies in the gap after the first cue, and the last change at or before it is that
        // cue's end at 2000.
        assertEquals(2000, timeline.getPreviousSyncUs(2500));
        // Seek adjustment answers the next change after the position: 2000 from 1500, 3000 from
        // 2500, and Long.MIN_VALUE from 3500, where none follows.
        assertEquals(2000, timeline.adjustedSeekPositionUs(1500));
        assertEquals(3000, timeline.adjustedSeekPositionUs(2500));
        assertEquals(Long.MIN_VALUE, timeline.adjustedSeekPositionUs(3500));

        // Drops what has ended before 3500 and keeps the open-ended second cue.
        timeline.discardTo(3500);
        assertTrue(timeline.getCueAt(1500).isEmpty());
        assertSame(second, timeline.getCueAt(3500).get(0));
    }

    // --- Xing seeking

    @Test
    public void xingTableMapsTimeToPositionAndBack() {
        long[] toc = new long[100];
        for (int i = 0; i < 100; i++) {
            // Integer division makes a straight-line table with toc[50] = 128, half of 256.
            toc[i] = i * 256 / 100;
        }
        // With the table linear, 50 s of the 100 s reads toc[50] = 128, and 128 / 256 * 1_000_000
        // = 500_000 bytes past position 100; the clamp below stops at the last of those bytes,
        // offset 999_999.
        VbrSeekMap map = new VbrSeekMap(100, 417, 100_000_000, 128_000, 1_000_000, toc);
        SeekPosition point = map.getSeekPoints(50_000_000).first;
        assertEquals(100 + 500_000, point.position);
        assertEquals(50_000_000, map.getTimeUs(point.position));
        assertEquals(100 + 999_999, map.getSeekPoints(200_000_000).first.position); // clamped to the end
        // Position 100 + 417 maps back to time 0; a map built without a table answers that same
        // position for any time.
        assertEquals(0, map.getTimeUs(100 + 417));
        assertEquals(100 + 417, new VbrSeekMap(100, 417, 1000, 0, -1, null).getSeekPoints(500).first.position);
    }

    // --- AVC decoder configuration

    /** Packs a string of 0s and 1s (spaces ignored) into bytes, padding with zero bits. */
    static byte[] bits(String bits) {
        bits = bits.replace(" ", "");
        // (n + 7) / 8 rounds up, so 3 bits still take one byte.
        byte[] out = new byte[(bits.length() + 7) / 8];
        for (int i = 0; i < bits.length(); i++) {
            // Bit i lands at position 7 - i % 8 of byte i / 8: "101" gives 0x80 | 0x20 = 0xA0, and
            // the remaining bits stay zero.
            out[i / 8] |= (bits.charAt(i) - '0') << (7 - i % 8);
        }
        return out;
    }

    @Test
    public void avcRecordGivesParameterSetsSpsFieldsAndCodecString() throws Exception {
        // Baseline 1280x720 level 3.1; VUI: 12:11 pixels, limited range BT.709, no reordering.
        byte[] sps = bits("01100111 01000010 11000000 00011111 1 1 011 010 0 0000001010000 00000101101 1 1 0 1"
                + " 1 00000010 0 1 101 0 1 00000001 00000001 00000001 0 0 0 0 0 1 1 1 1 1 1 1 010 1");
        byte[] pps = bytes(0x68, 0xCE, 0x3C, 0x80);
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        // The second to fourth header bytes reappear as the codec string avc1.42C01F; the last two
        // bytes are the SPS length, high byte first.
        record.write(bytes(1, 0x42, 0xC0, 0x1F, 0xFF, 0xE1, 0, sps.length));
        record.write(sps);
        // One PPS, again with a two-byte length.
        record.write(bytes(1, 0, pps.length));
        record.write(pps);

        AvcDecoderConfig config = AvcDecoderConfig.parse(parsable(record.toByteArray()));
        assertEquals(4, config.nalUnitLengthSize);
        // Parameter sets come back with a 0,0,0,1 start code in front, hence the SPS length plus 4
        // below.
        assertArrayEquals(bytes(0, 0, 0, 1, 0x68, 0xCE, 0x3C, 0x80), (byte[]) config.nalUnits.get(1));
        assertEquals(sps.length + 4, ((byte[]) config.nalUnits.get(0)).length);
        assertEquals(1280, config.width);
        assertEquals(720, config.height);
        assertEquals(12f / 11, config.pixelAspectRatio, 1e-6);
        assertEquals("avc1.42C01F", config.codecs);
        assertEquals(8, config.cropLeft); // bit depth
        assertArrayEquals(new int[] {1, 2, 3, 0}, new int[] {config.cropRight, config.cropBottom, config.chromaFormat, config.maxReferenceFrames});

        // Cut to 7 bytes, the record ends inside the SPS length; cut to 12, it ends 4 bytes into
        // the SPS. Both must raise ParsingException.
        assertThrows(ParsingException.class, () -> AvcDecoderConfig.parse(parsable(Arrays.copyOf(record.toByteArray(), 7))));
        assertThrows(ParsingException.class, () -> AvcDecoderConfig.parse(parsable(Arrays.copyOf(record.toByteArray(), 12))));
    }

    // --- FLAC

    static final StreamFormat FLAC = new StreamFormat(10, 4096, 44100, 2, 16, 16384);

    /** A frame header (fixed blocks of 4096, 44.1 kHz, stereo, 16 bits) with its CRC-8, then payload. */
    static byte[] flacFrame(int frameNumber) {
        // Five header bytes padded to 26, with frameNumber written as the single byte at index 4.
        byte[] frame = Arrays.copyOf(bytes(0xFF, 0xF8, 0xC9, 0x18, frameNumber), 26);
        int crc = 0;
        // CRC-8 over the five header bytes, most significant bit first, with polynomial 0x07; the
        // mask keeps eight bits when the top bit shifts out.
        for (int i = 0; i < 5; i++) {
            crc ^= frame[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? (crc << 1 ^ 7) & 0xFF : crc << 1;
            }
        }
        frame[5] = (byte) crc;
        // Filler payload after the CRC byte at index 5.
        Arrays.fill(frame, 6, 26, (byte) 0x11);
        return frame;
    }

    @Test
    public void flacFrameHeaderIsCheckedAndTheSeekerFindsTheFrameAroundATarget() {
        SyncFrameParser.Result result = new SyncFrameParser.Result();
        assertTrue(SyncFrameParser.parseSyncFrame(parsable(flacFrame(3)), FLAC, 0xFFF8, result));
        // Fixed block size times frame number: 3 * 4096 = 12288.
        assertEquals(3 * 4096, result.sampleNumber);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Four 26-byte frames back to back: frame i starts at byte 26 * i and holds samples from i
        // * 4096.
        for (int i = 0; i < 4; i++) {
            stream.write(flacFrame(i), 0, 26);
        }
        Input input = new Input(stream.toByteArray());
        BinarySearchSeeker.SeekPointFinder finder = new BinarySearchSeeker.SeekPointFinder(FLAC, 0xFFF8);
        // From position 0, the frame holds samples 0..4095, all below 5000, so the result is type
        // -2 with timestamp 4096 and position 26.
        BinarySearchBase.SearchResult later = finder.searchForTimestamp(input, 5000);
        assertEquals(-2, later.type);
        assertEquals(4096, later.timestamp);
        assertEquals(26, later.bytePosition);

        // Moves both read and peek positions to frame 1, which holds samples 4096..8191 and so
        // contains 5000: the result is type 0 at its own position.
        input.position = input.peek = 26;
        BinarySearchBase.SearchResult found = finder.searchForTimestamp(input, 5000);
        assertEquals(0, found.type);
        assertEquals(26, found.bytePosition);

        input.position = input.peek = 52;
        // Frame 2 starts at sample 8192, past the target 100, so the result is type -1 with that
        // frame's timestamp and position.
        BinarySearchBase.SearchResult earlier = finder.searchForTimestamp(input, 100);
        assertEquals(-1, earlier.type);
        assertEquals(8192, earlier.timestamp);
        assertEquals(52, earlier.bytePosition);
    }

    @Test
    public void flacHeadersNotMatchingTheStreamAreRejected() {
        byte[] badCrc = flacFrame(3);
        // Each copy breaks one thing: the stored CRC, the channel field (against the stereo
        // stream), or the coded frame number.
        badCrc[5]++;
        byte[] mono = flacFrame(3);
        mono[3] = 0x08; // one channel
        byte[] badNumber = flacFrame(3);
        badNumber[4] = (byte) 0x80; // a continuation byte cannot start a number
        for (byte[] frame : new byte[][] {badCrc, mono, badNumber}) {
            assertFalse(SyncFrameParser.parseSyncFrame(parsable(frame), FLAC, 0xFFF8, new SyncFrameParser.Result()));
        }
    }

    // --- EBML varints

    @Test
    public void ebmlVarintsAreReadAlsoAcrossPartialInput() {
        VarintReader reader = new VarintReader();
        // A 4-byte element id followed by a 2-byte and a 1-byte varint.
        Input input = new Input(bytes(0x1A, 0x45, 0xDF, 0xA3, 0x42, 0x86, 0x81));
        input.available = 2;
        // Only two bytes have arrived, so the 4-byte read throws from Input.readFully.
        assertThrows(IllegalStateException.class, () -> reader.readVarint(input, false, false, 4));
        input.available = 7;
        assertEquals(0x1A45DFA3L, reader.readVarint(input, false, false, 4));
        // With the third argument false the length marker stays in the value; with true it is
        // cleared, turning 0x4286 into 0x0286 and 0x81 into 1.
        assertEquals(0x0286, reader.readVarint(input, false, true, 8));
        assertEquals(1, reader.readVarint(input, true, true, 8));
        // At the exact end, with end of input allowed, Input.tryReadFully answers false and the
        // reader returns -1.
        assertEquals(-1, reader.readVarint(input, true, true, 8));
    }

    @Test
    public void ebmlVarintTooLongOrWithoutLengthMarkerFails() {
        VarintReader reader = new VarintReader();
        // 0x1A marks a 4-byte length, above the limit of 2 given, which gives -2 rather than an
        // exception.
        assertEquals(-2, reader.readVarint(new Input(bytes(0x1A, 0x45, 0xDF, 0xA3)), false, false, 2));
        // A zero first byte carries no length marker and fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> reader.readVarint(new Input(bytes(0x00, 1)), false, false, 8));
    }

    // --- track selection

    static TrackFormat format(int bitrate) {
        TrackFormat.Builder builder = new TrackFormat.Builder();
        // Only the bitrate is set; everything else keeps the builder's defaults.
        builder.bitrate = bitrate;
        return new TrackFormat(builder);
    }

    @Test
    public void trackSelectionSortsByBitrateAndExcludesATrackForATime() {
        TrackFormat low = format(100);
        TrackFormat high = format(300);
        TrackFormat middle = format(200);
        BaseTrackSelection selection = new BaseTrackSelection(new TrackGroup(low, high, middle), new int[] {0, 1, 2}) {
            // Always selects index 0, which after sorting is the highest bitrate.
            public int getSelectedIndex() {
                return 0;
            }
        };
        assertSame(high, selection.getSelectedFormat());
        // Selection order runs by falling bitrate, giving group indices 1 (300), 2 (200) and 0
        // (100), so group track 0 sits at selection index 2.
        assertArrayEquals(new int[] {1, 2, 0}, new int[] {selection.getIndexInTrackGroup(0), selection.getIndexInTrackGroup(1), selection.getIndexInTrackGroup(2)});
        assertEquals(2, selection.indexOfTrack(0));

        long now = SystemClock.elapsedRealtime();
        // The exclusion lasts 1000 ms from now, so selection index 0 is still out at now + 999 but
        // not at now + 1000.
        assertTrue(selection.blacklist(0, 1000));
        assertTrue(selection.isBlacklisted(0, now + 999));
        assertFalse(selection.isBlacklisted(0, now + 1000));
        assertTrue(selection.blacklist(1, Long.MAX_VALUE)); // saturates
        // Still excluded just below Long.MAX_VALUE, which an end that wrapped negative would not
        // give.
        assertTrue(selection.isBlacklisted(1, Long.MAX_VALUE - 1));
        assertFalse(selection.blacklist(2, 1000)); // the last track left is kept
    }

    // --- URIs and key ranges

    @Test
    public void uriReferenceResolvesAgainstBaseWithoutDotSegments() {
        String base = "http://a/b/c/d;p?q";
        // Pairs of reference and expected result against the base: dot segments are removed, ".."
        // never climbs above the root, an empty reference gives the base, a reference with its own
        // scheme keeps it, and dots after "?" are left alone.
        String[][] cases = {
            {"g", "http://a/b/c/g"}, {"./g/", "http://a/b/c/g/"}, {"/./g", "http://a/g"}, {"../../g", "http://a/g"},
            {"../../../g", "http://a/g"}, {"?y", "http://a/b/c/d;p?y"}, {"#s", "http://a/b/c/d;p?q#s"}, {"//g", "http://g"},
            {"g?y/./x", "http://a/b/c/g?y/./x"}, {"", "http://a/b/c/d;p?q"}, {"g:h/./i/../j", "g:h/j"}, {"..", "http://a/b/"},
        };
        for (String[] c : cases) {
            // The reference doubles as the failure message, naming the case that failed.
            assertEquals(c[0], c[1], UriResolver.resolveUriString(base, c[0]));
        }
        // A base with no path still gets a slash before the relative path.
        assertEquals("http://host/dir/x", UriResolver.resolveUri("http://host", "dir/x").toString());
    }

    @Test
    public void keyRangeLookupAnswersTheValueOfTheRangeAKeyFallsIn() {
        KeyRangeLookup<String> lookup = new KeyRangeLookup<>(null);
        lookup.values.put(0, "a");
        lookup.values.put(10, "b");
        lookup.values.put(20, "c");
        // The answer is the value at the greatest key not above the asked key: 15 and the boundary
        // 10 give "b", 9 gives "a", and 99, past the last key, gives "c".
        assertEquals("b", lookup.valueForKey(15));
        assertEquals("c", lookup.valueForKey(99));
        assertEquals("a", lookup.valueForKey(9));
        assertEquals("b", lookup.valueForKey(10));
    }
}
