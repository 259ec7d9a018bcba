/*
 * Holds two static helpers: expectTypeUrl never returns normally and throws with message followed
 * directly by typeUrl; scaleIndex maps a sample index onto a source range.
 */
package unnamed;

public final class Validators {
    /** Called with a type URL that is not the expected one: refuses it. */
    public static void expectTypeUrl(String typeUrl, String message) {
        throw new IllegalArgumentException(message + typeUrl);
    }

    /** The source index of sample i when len source pixels from offset are sampled count times; stays below offset + len. */
    public static int scaleIndex(int i, int len, int count, int offset) {
        // The product is taken as a long so i * len cannot overflow int; for example i=3, len=10,
        // count=4, offset=2 gives 2 + 30/4 = 9.
        return offset + (int) ((long) i * len / count);
    }
}
