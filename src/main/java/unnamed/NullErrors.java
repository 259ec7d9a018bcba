/*
 * Static helper whose raise method always throws NullPointerException with the given message.
 */
package unnamed;

/** Throws the NullPointerException of a null check. */
public final class NullErrors {
    private NullErrors() {
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }
}
