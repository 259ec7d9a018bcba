/*
 * Holds the list of lifecycle callbacks. The nested Holder creates the single AppLifecycleSubject
 * instance when Holder is first accessed.
 */
package unnamed;

import com.aliyun.emas.apm.lifecycle.AppLifecycleSubject;

import java.util.ArrayList;

/** The callbacks ActivityLifecycleDispatcher relays to; its one instance is the APM's AppLifecycleSubject. */
public class LifecycleRegistry {
    /**
     * A plain mutable list with no synchronization in this class; callers share it directly.
     */
    public final ArrayList<LifecycleCallback> callbacks = new ArrayList<>();

    /** The registry is ready once its holder is loaded; nothing more to prepare. */
    public static void ensureReady() {
    }

    public static final class Holder {
        public static final LifecycleRegistry instance = new AppLifecycleSubject();
    }
}
