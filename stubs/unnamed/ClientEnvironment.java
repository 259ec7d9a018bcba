// Stands in for ML Kit's check whether the bundled (thick) client is in the app.
package unnamed;

public final class ClientEnvironment {
    /** Set by a bundled client when it is present; this app has none. */
    public static volatile boolean thickClientBundled;

    public static boolean isThickAvailable() {
        return thickClientBundled;
    }
}
