// Stands in for CameraX's Logger: its log calls, over android.util.Log.
package unnamed;

import android.util.Log;

/**
 * Always logs, whereas CameraX's Logger first checks its log level and the tag.
 */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
