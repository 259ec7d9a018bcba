/*
 * Immutable pair of a capture rate and an encode rate, with value equality, hashing and a readable
 * string form.
 */
package unnamed;

public final class CaptureEncodeRates {

    public final int captureRate;

    public final int encodeRate;

    public CaptureEncodeRates(final int captureRate, final int encodeRate) {
        this.captureRate = captureRate;
        this.encodeRate = encodeRate;
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptureEncodeRates)) {
            return false;
        }
        CaptureEncodeRates captureEncodeRates = (CaptureEncodeRates) obj;
        if (this.captureRate != captureEncodeRates.captureRate) {
            return false;
        }
        return this.encodeRate == captureEncodeRates.encodeRate;
    }

    public int hashCode() {
        // Equal to 31 * captureRate + encodeRate, consistent with equals comparing both fields;
        // for (120, 30) this is 3750.
        return Integer.hashCode(this.encodeRate) + (Integer.hashCode(this.captureRate) * 31);
    }

    public String toString() {
        return "CaptureEncodeRates(captureRate=" + this.captureRate + ", encodeRate=" + this.encodeRate + ")";
    }
}
