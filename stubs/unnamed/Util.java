// Stands in for media3's Util: clamping, floor search, zlib inflate and the CRC-8 table.
package unnamed;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class Util {
    /** CRC-8 with polynomial 0x07, most significant bit first. */
    public static final int[] crcTable = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? (crc << 1 ^ 0x07) & 0xFF : crc << 1;
            }
            crcTable[i] = crc;
        }
    }

    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** The last index whose value is below value (or equal, if inclusive); 0 if there is none. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int low = 0;
        int high = array.length - 1;
        int floor = 0;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            if (array[middle] < value || (inclusive && array[middle] == value)) {
                floor = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        return floor;
    }

    /**
     * Inflates the zlib data (first byte 0x78) left in input into output from position 0. False,
     * with output untouched, if the input is not zlib data or does not inflate completely.
     */
    public static boolean inflate(ParsableByteArray input, ParsableByteArray output, Inflater inflater) {
        if (input.bytesLeft() <= 0 || input.data[input.position] != 0x78) {
            return false;
        }
        inflater.setInput(input.data, input.position, input.bytesLeft());
        try {
            byte[] buffer = output.data.length > 0 ? output.data : new byte[input.bytesLeft() * 2];
            int length = 0;
            while (!inflater.finished()) {
                if (length == buffer.length) {
                    buffer = Arrays.copyOf(buffer, buffer.length * 2);
                }
                int count = inflater.inflate(buffer, length, buffer.length - length);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return false;
                }
                length += count;
            }
            output.reset(buffer, length);
            return true;
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}
