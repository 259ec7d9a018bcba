package unnamed;

public final class ArgumentFailures {
    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }
}
