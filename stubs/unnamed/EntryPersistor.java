// Stands in for the dispatcher queue's delivery: targets wait until an executor entry is posted, then run through it.
package unnamed;

import java.util.ArrayList;

public final class EntryPersistor {
    private Registry.Entry entry;
    private final ArrayList<DispatchTarget> waiting = new ArrayList<>();

    public void post(Object tag, Registry.Entry entry) {
        this.entry = entry;
        ArrayList<DispatchTarget> targets = new ArrayList<>(waiting);
        waiting.clear();
        for (DispatchTarget target : targets) {
            deliver(target);
        }
    }

    public void deliver(DispatchTarget target) {
        if (entry == null) {
            waiting.add(target);
        } else {
            entry.executor.execute(target);
        }
    }
}
