/*
 * Decodes one packet of bitmap subtitles into a single batch of bitmap cues. parse first inflates
 * the input if Util.inflate reports compressed data, then clears the shared DecoderState. It then
 * hands the buffer to parseNextSection one section at a time. Palette, bitmap and composition
 * sections only fill the DecoderState. An end section turns that state into a Cue, if everything
 * it needs has arrived, and then clears the state again.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.Inflater;

public final class PgsDecoder implements SubtitleParser {
    /**
     * Created on the first parse call and reused by later calls.
     */
    public Inflater inflater;
    public final ParsableByteArray inputBuffer = new ParsableByteArray();
    public final ParsableByteArray inflateBuffer = new ParsableByteArray();
    public final DecoderState state = new DecoderState();

    @Override
    public final int getCueReplacementBehavior() {
        return 2;
    }

    @Override
    public final void parse(byte[] data, int offset, int length, SubtitleParser.OutputOptions options, Consumer<TimedCues> output) {
        this.inputBuffer.reset(data, offset + length);
        this.inputBuffer.setPosition(offset);
        if (this.inflater == null) {
            this.inflater = new Inflater();
        }
        // When Util.inflate returns true, inputBuffer is pointed at the inflated bytes, so every
        // section below is read from them instead of the raw input.
        if (Util.inflate(this.inputBuffer, this.inflateBuffer, this.inflater)) {
            this.inputBuffer.reset(this.inflateBuffer.data, this.inflateBuffer.limit);
        }
        // The state is cleared here, so nothing left over from an earlier packet can leak into a
        // cue from this one.
        this.state.videoWidth = 0;
        this.state.videoHeight = 0;
        this.state.offsetX = 0;
        this.state.offsetY = 0;
        this.state.bitmapWidth = 0;
        this.state.bitmapHeight = 0;
        this.state.buffer.reset(0);
        this.state.paletteReady = false;
        ArrayList<Cue> cues = new ArrayList<>();
        // Each section starts with a 3-byte header: a type byte and an unsigned short length. With
        // fewer than 3 bytes left, no further header can be read, so the trailing bytes are
        // dropped.
        while (this.inputBuffer.bytesLeft() >= 3) {
            Cue cue = parseNextSection(this.inputBuffer, this.state);
            if (cue != null) {
                cues.add(cue);
            }
        }
        // All cues from this call go out as one TimedCues, even when the list is empty.
        output.accept(new TimedCues(TimedCues.TIME_UNSET, TimedCues.TIME_UNSET, cues));
    }

    private Cue parseNextSection(ParsableByteArray buffer, DecoderState state) {
        Cue cue;
        int bufferLimit = buffer.limit;
        int sectionType = buffer.readUnsignedByte();
        int sectionLength = buffer.readUnsignedShort();
        // If a section claims more bytes than the buffer holds, the position jumps to the limit
        // and null is returned, which also ends the loop in parse.
        int nextSectionPosition = buffer.position + sectionLength;
        if (nextSectionPosition > bufferLimit) {
            buffer.setPosition(bufferLimit);
            return null;
        }
        if (sectionType == 128) {
            // End of a display set: build the cue from the collected state.
            if (state.videoWidth != 0 && state.videoHeight != 0 && state.bitmapWidth != 0 && state.bitmapHeight != 0 && state.buffer.limit != 0 && state.buffer.position == state.buffer.limit && state.paletteReady) {
                state.buffer.setPosition(0);
                int[] pixels = new int[state.bitmapWidth * state.bitmapHeight];
                int pixelIndex = 0;
                // Each step either writes one pixel from a non-zero palette index, or reads a run
                // after a zero byte. A zero flags byte adds no pixels.
                while (pixelIndex < pixels.length) {
                    int colorIndex = state.buffer.readUnsignedByte();
                    if (colorIndex != 0) {
                        pixels[pixelIndex] = state.palette[colorIndex];
                        pixelIndex++;
                    } else {
                        // Run-length encoded sequence of pixels.
                        int runFlags = state.buffer.readUnsignedByte();
                        if (runFlags != 0) {
                            // Bit 64 picks a 14-bit length over a 6-bit one, and bit 128 picks an
                            // explicit color index over palette[0]. For example, flags 0x83 gives
                            // a run of 3 in the color of the next byte. At pixelIndex 10 it fills
                            // indices 10 to 12 and leaves pixelIndex at 13.
                            int runLength = (runFlags & 64) == 0 ? runFlags & 63 : ((runFlags & 63) << 8) | state.buffer.readUnsignedByte();
                            int color = (runFlags & 128) == 0 ? state.palette[0] : state.palette[state.buffer.readUnsignedByte()];
                            int runEnd = pixelIndex + runLength;
                            Arrays.fill(pixels, pixelIndex, runEnd, color);
                            pixelIndex = runEnd;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(pixels, state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888);
                Cue.Builder cueBuilder = new Cue.Builder();
                cueBuilder.bitmap = bitmap;
                cueBuilder.text = null;
                // Position, line, size and height are fractions of the video size. For example,
                // offsetX 480 in a 1920-wide video gives position 0.25.
                cueBuilder.position = (float) state.offsetX / state.videoWidth;
                cueBuilder.positionAnchor = 0;
                cueBuilder.line = (float) state.offsetY / state.videoHeight;
                cueBuilder.lineType = 0;
                cueBuilder.lineAnchor = 0;
                cueBuilder.size = (float) state.bitmapWidth / state.videoWidth;
                cueBuilder.bitmapHeight = (float) state.bitmapHeight / state.videoHeight;
                cue = cueBuilder.build();
            } else {
                cue = null;
            }
            // The reset happens whether or not a cue was built, so each display set starts from
            // empty state.
            state.videoWidth = 0;
            state.videoHeight = 0;
            state.offsetX = 0;
            state.offsetY = 0;
            state.bitmapWidth = 0;
            state.bitmapHeight = 0;
            state.buffer.reset(0);
            state.paletteReady = false;
        } else {
            switch (sectionType) {
                case 20: {
                    // Palette: entries of index, Y, Cr, Cb and alpha.
                    if (sectionLength % 5 != 2) {
                        break;
                    }
                    buffer.skipBytes(2);
                    // Clearing first makes indices that this section does not list come out as 0,
                    // which is fully transparent.
                    Arrays.fill(state.palette, 0);
                    int entryCount = sectionLength / 5;
                    for (int entry = 0; entry < entryCount; entry++) {
                        int index = buffer.readUnsignedByte();
                        int y = buffer.readUnsignedByte();
                        int cr = buffer.readUnsignedByte();
                        int cb = buffer.readUnsignedByte();
                        int alpha = buffer.readUnsignedByte();
                        double luma = y;
                        double crOffset = cr - 128;
                        double cbOffset = cb - 128;
                        // Alpha goes in the top byte, red in bits 16 to 23 and green in bits 8 to
                        // 15. Blue is put in the low byte on the next statement, and each channel
                        // is clamped to 0 to 255.
                        int alphaRedGreen = alpha << 24 | Util.constrainValue((int) (1.402 * crOffset + luma), 0, 255) << 16
                                | Util.constrainValue((int) (luma - 0.34414 * cbOffset - crOffset * 0.71414), 0, 255) << 8;
                        state.palette[index] = Util.constrainValue((int) (cbOffset * 1.772 + luma), 0, 255) | alphaRedGreen;
                    }
                    state.paletteReady = true;
                    break;
                }
                case 21: {
                    // Bitmap data, possibly split over several sections.
                    if (sectionLength < 4) {
                        break;
                    }
                    buffer.skipBytes(3);
                    // When the top flag bit is set, this is the first fragment. It carries a
                    // 3-byte total length, followed by width and height.
                    boolean isBaseSection = (0x80 & buffer.readUnsignedByte()) != 0;
                    int remaining = sectionLength - 4;
                    if (isBaseSection) {
                        if (remaining < 7) {
                            break;
                        }
                        int totalLength = buffer.readUnsignedInt24();
                        if (totalLength < 4) {
                            break;
                        }
                        state.bitmapWidth = buffer.readUnsignedShort();
                        state.bitmapHeight = buffer.readUnsignedShort();
                        // The total length counts the 4 size bytes, so the pixel buffer is sized
                        // without them. After the 4 + 3 + 4 header bytes, sectionLength - 11 bytes
                        // of data remain.
                        totalLength -= 4;
                        state.buffer.reset(totalLength);
                        remaining = sectionLength - 11;
                    }
                    int dataPosition = state.buffer.position;
                    int dataLimit = state.buffer.limit;
                    // Later fragments append at the current buffer position, and the copy is
                    // clamped to the space left. For example, a total of 200 gives a 196-byte
                    // buffer. A first section of length 100 copies 89 bytes, and a second section
                    // of length 111 copies the last 107.
                    if (dataPosition < dataLimit && remaining > 0) {
                        int bytesToRead = Math.min(remaining, dataLimit - dataPosition);
                        buffer.readBytes(state.buffer.data, dataPosition, bytesToRead);
                        state.buffer.setPosition(dataPosition + bytesToRead);
                    }
                    break;
                }
                case 22:
                    // Presentation composition: video size and bitmap offset.
                    if (sectionLength < 19) {
                        break;
                    }
                    state.videoWidth = buffer.readUnsignedShort();
                    state.videoHeight = buffer.readUnsignedShort();
                    buffer.skipBytes(11);
                    state.offsetX = buffer.readUnsignedShort();
                    state.offsetY = buffer.readUnsignedShort();
                    break;
                default:
                    break;
            }
            cue = null;
        }
        // Seeking to the recorded end skips any bytes that a case left unread, including sections
        // that were rejected or have an unknown type.
        buffer.setPosition(nextSectionPosition);
        return cue;
    }

    /**
     * Shared across the sections of one parse call. It is filled by the palette, bitmap and
     * composition sections, and read and cleared by the end section.
     */
    public static final class DecoderState {
        public int bitmapHeight;
        public int bitmapWidth;
        public int offsetX;
        public int offsetY;
        public boolean paletteReady;
        public int videoHeight;
        public int videoWidth;
        public final ParsableByteArray buffer = new ParsableByteArray();
        public final int[] palette = new int[256];
    }
}
