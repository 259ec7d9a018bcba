package unnamed;

/** Throws the NullPointerException of a null check. */
public final class NullGuard {
    private NullGuard() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
