/*
 * Pair of callbacks, each given the activity involved in the foreground or background change.
 */
package unnamed;

import android.app.Activity;

/** An entry of the LifecycleRegistry: told when the app comes to the foreground or goes to the background. */
public interface LifecycleCallback {
    void onForeground(Activity activity);

    void onBackground(Activity activity);
}
