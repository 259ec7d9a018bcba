// Stands in for media3's malformed-container failure (ParserException), thrown unchecked.
package unnamed;

public final class ErrorReporter {
    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
