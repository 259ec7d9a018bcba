// Stand-in for the Flutter embedding's FlutterException: an error envelope decoded.
package io.flutter.plugin.common;

public class FlutterException extends RuntimeException {
    public final String code;

    /**
     * Flutter also keeps details in a public field; this stub drops them.
     */
    FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
    }
}
