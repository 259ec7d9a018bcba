/*
 * Carries no state: every ZeroMarker equals every other and all share one constant hash code, and
 * the int constructor ignores its argument.
 */
package unnamed;

public final class ZeroMarker {

    public ZeroMarker() {
    }

    public ZeroMarker(int ignored) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ZeroMarker.class != obj.getClass()) {
            return false;
        }
        return Float.compare(0.0f, 0.0f) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
