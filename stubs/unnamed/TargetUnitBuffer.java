// Stands in for media3's NalUnitTargetBuffer: collects one unit of a given start code value.
package unnamed;

import java.util.Arrays;

public final class TargetUnitBuffer {
    public final int targetType;
    public boolean filling;
    /** The unit from its 00 00 01 prefix. */
    public byte[] data;
    public int length;

    public TargetUnitBuffer(int targetType) {
        this.targetType = targetType;
        this.data = new byte[131];
        this.data[2] = 1;
    }

    public void reset() {
        filling = false;
    }

    /** Starts a unit at a start code; it is collected if the value is the target's. */
    public void startUnit(int type) {
        filling = type == targetType;
        length = 3;
    }

    public void appendToUnit(byte[] bytes, int from, int to) {
        if (!filling) {
            return;
        }
        int count = to - from;
        if (data.length < length + count) {
            data = Arrays.copyOf(data, (length + count) * 2);
        }
        System.arraycopy(bytes, from, data, length, count);
        length += count;
    }

    /** Ends the unit, dropping its last discardBytes (the next start code's); true if one was collected. */
    public boolean endUnit(int discardBytes) {
        if (!filling) {
            return false;
        }
        length -= discardBytes;
        filling = false;
        return true;
    }
}
