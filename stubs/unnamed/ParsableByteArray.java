// Stands in for media3's ParsableByteArray: a byte array read big-endian from a position up to a limit.
package unnamed;

public class ParsableByteArray {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableByteArray() {
        this.data = new byte[0];
    }

    public ParsableByteArray(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    /** Empties the array for limit bytes, growing it if needed. */
    public void reset(int limit) {
        reset(data.length < limit ? new byte[limit] : data, limit);
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        // No range check here; media3 rejects a position below 0 or past limit with
        // IllegalArgumentException.
        this.position = position;
    }

    public void setLimit(int limit) {
        // media3 also requires 0 <= limit <= data.length and throws otherwise.
        this.limit = limit;
    }

    public void skipBytes(int count) {
        // Unchecked here; media3 range-checks the new position.
        position += count;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return readUnsignedShort() << 8 | readUnsignedByte();
    }

    public long readUnsignedInt() {
        return (long) readUnsignedShort() << 16 | readUnsignedShort();
    }

    /** Reads a number coded like UTF-8 in 1 to 7 bytes; NumberFormatException if malformed. */
    public long readUtf8EncodedLong() {
        int first = data[position] & 0xFF;
        // The count of leading one bits is the length; none is a single byte.
        int length = Integer.numberOfLeadingZeros(~first << 24);
        if (length == 1 || length > 7) {
            throw new NumberFormatException("Invalid first byte: " + first);
        }
        length = Math.max(length, 1);
        long value = length == 1 ? first : first & (0x7F >> length);
        for (int i = 1; i < length; i++) {
            int next = data[position + i] & 0xFF;
            if ((next & 0xC0) != 0x80) {
                throw new NumberFormatException("Invalid continuation byte: " + next);
            }
            value = value << 6 | (next & 0x3F);
        }
        position += length;
        return value;
    }
}
