// Stands in for protobuf's InvalidProtocolBufferException as the HMAC parser names it.
package unnamed;

public final class ParseException extends Exception {
    public ParseException(Throwable cause) {
        super(cause);
    }
}
