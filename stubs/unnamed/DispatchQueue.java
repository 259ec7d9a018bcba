// Stands in for the dispatcher's queue: its start state, its levels by priority and its delivery.
package unnamed;

import java.util.HashMap;

public final class DispatchQueue {
    public int state;
    public DispatchLevel currentLevel;
    public DispatchTarget currentTarget;
    public final EntryPersistor persistor = new EntryPersistor();
    private final HashMap<Integer, DispatchLevel> levels = new HashMap<>();

    public DispatchLevel levelFor(int priority) {
        return levels.computeIfAbsent(priority, p -> new DispatchLevel());
    }

    public void enqueue(TaskDispatcher dispatcher, DispatchTarget target, int priority) {
        persistor.deliver(target);
    }
}
