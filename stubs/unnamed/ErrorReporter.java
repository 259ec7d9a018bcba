// Stands in for media3's malformed-container failure (ParserException) and CameraX's state failure, thrown unchecked.
package unnamed;

public final class ErrorReporter {
    public static void report(String message) {
        // This is unchecked here, while media3's ParserException is an IOException that callers
        // must catch or declare.
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
