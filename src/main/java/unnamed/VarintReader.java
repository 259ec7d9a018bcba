/*
 * Reads variable-length integers whose byte length is given by the highest set bit of the first
 * byte. readVarint works in two states so the decoded length can persist between calls, and
 * assembleVarint builds the big-endian value.
 */
package unnamed;

public final class VarintReader {
    public static final long[] VARINT_LENGTH_MASKS = {128, 64, 32, 16, 8, 4, 2, 1};

    public int state;

    public int length;

    public final byte[] scratch = new byte[8];

    public static long assembleVarint(int length, byte[] bytes, boolean removeLengthMask) {
        long value = bytes[0] & 255L;
        if (removeLengthMask) {
            // Example: length 2 with bytes 0x40 0x05 clears the 0x40 marker and yields 5.
            value &= ~VARINT_LENGTH_MASKS[length - 1];
        }
        for (int index = 1; index < length; index++) {
            value = (value << 8) | (bytes[index] & 255L);
        }
        return value;
    }

    public final long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maxLength) {
        int varintLength;
        if (this.state == 0) {
            if (!input.tryReadFully(this.scratch, 0, 1, allowEndOfInput)) {
                return -1;
            }
            int firstByte = this.scratch[0] & 255;
            int index = 0;
            while (true) {
                if (index >= 8) {
                    varintLength = -1;
                    break;
                }
                // The first set bit from the top gives the length: 0x80 means 1 byte, 0x01 means
                // 8.
                if ((VARINT_LENGTH_MASKS[index] & firstByte) != 0) {
                    varintLength = index + 1;
                    break;
                }
                index++;
            }
            this.length = varintLength;
            if (varintLength == -1) {
                ErrorReporter.report("No valid varint length mask found");
                // A zero first byte has no length bit, so it is reported and 0 is returned with
                // state still 0.
                return 0;
            }
            this.state = 1;
        }
        int currentLength = this.length;
        // -2 rejects a varint longer than the caller allows, and the reset makes the next call
        // read a fresh first byte.
        if (currentLength > maxLength) {
            this.state = 0;
            return -2;
        }
        if (currentLength != 1) {
            input.readFully(this.scratch, 1, currentLength - 1);
        }
        this.state = 0;
        return assembleVarint(this.length, this.scratch, removeLengthMask);
    }
}
