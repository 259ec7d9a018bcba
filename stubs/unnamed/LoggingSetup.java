// Stands in for ML Kit's logging initialisation: the task executor the logger submits to exists.
package unnamed;

/**
 * Logger.d and the other log calls write straight to android.util.Log, without the level check or
 * tag truncation that CameraX's Logger applies.
 */
public final class LoggingSetup {
    private LoggingSetup() {
    }

    public static void ensureInitialized() {
        TaskRunner.getInstance();
    }
}
