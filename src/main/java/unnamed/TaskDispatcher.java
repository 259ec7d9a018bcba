/*
 * Queues each dispatch target once through ready and its DispatchQueue; start points the queue at
 * a first target at level -1 and, given an executor, attaches and posts it.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class TaskDispatcher {
    public final CallbackDispatcher task;
    public final DispatchQueue queue;
    public final LinkedHashSet pending;
    public final LinkedHashSet ready;

    public TaskDispatcher(CallbackDispatcher task) {
        this.task = task;
        this.queue = new DispatchQueue();
        new LinkedHashSet();
        pending = new LinkedHashSet();
        ready = new LinkedHashSet();
    }

    public final void addTarget(DispatchTarget target) {
        // LinkedHashSet.add returns false for a target already present, so adding the same target
        // twice enqueues it only once, with priority -1.
        if (ready.add(target)) {
            queue.enqueue(this, target, -1);
        }
    }

    public final void addTargetWithPriority(PrioritizedTarget target, int priority) {
        // Only priorities 0 and 1 are accepted; any other value is reported through
        // ArgumentErrors, and the target is neither stored nor queued.
        if (priority != 1 && priority != 0) {
            ArgumentErrors.raise(StringHelper.concat(priority, "Unsupported priority value: "));
        } else if (ready.add(target)) {
            queue.enqueue(this, target, priority);
        }
    }

    public final void start(DispatchTarget target, TargetExecutor executor) {
        DispatchQueue queue = this.queue;
        // Runs only while the queue state is 0; setting it to -1 makes later calls do nothing.
        if (queue.state == 0) {
            queue.getClass();
            DispatchLevel level = queue.levelFor(-1);
            queue.currentLevel = level;
            queue.state = -1;
            queue.currentTarget = target;

            if (executor != null) {
                if (level != null) {
                    new Registry.Entry(executor, -1);
                    level.attach(executor);
                }
                EntryPersistor persistor = queue.persistor;
                Registry.Entry entry = new Registry.Entry(executor, -1);
                persistor.getClass();
                persistor.post(null, entry);
            }
        }
    }
}
