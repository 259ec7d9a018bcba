// Stands in for Play services' tracker of a client's calls in flight (task source to whether it is tracked).
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PendingCallTracker {
    public final Map<TaskCompletionSource, Boolean> pendingCalls = new ConcurrentHashMap<>();
}
