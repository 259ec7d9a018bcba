package unnamed;

public final class NullFailures {
    public static void raise(String message) {
        throw new NullPointerException(message);
    }
}
