// Stands in for an unidentified library's per-thread queue of pending work.
package unnamed;

import java.util.ArrayDeque;

public final class ThreadContext {
    public static final ThreadLocal<ArrayDeque<Object>> pending = new ThreadLocal<>();
}
