// Stands in for media3's ParserException: malformed media data.
package unnamed;

import java.io.IOException;

public final class ParsingException extends IOException {
    public ParsingException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParsingException wrap(Throwable cause, String message) {
        return new ParsingException(message, cause);
    }
}
