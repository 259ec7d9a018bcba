/*
 * The synchronized createInstance sets sInstance on the first call and leaves it unchanged on
 * every later call.
 */
package unnamed;

public final class SharedInstance {
    public static SharedInstance sInstance;

    public static synchronized void createInstance() {
        if (SharedInstance.sInstance == null) {
            SharedInstance.sInstance = new SharedInstance();
        }
    }
}
