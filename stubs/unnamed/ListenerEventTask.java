// Stands in for media3's ListenerSet.queueEvent lambda: each listener still in the snapshot gets the event and owes an iteration-finished call.
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerEventTask implements Runnable {
    public final int eventFlag;
    public final CopyOnWriteArraySet<CallbackHost.ListenerHolder> snapshot;
    public final CallbackHost.Callback callback;

    public ListenerEventTask(int eventFlag, int kind, CopyOnWriteArraySet snapshot, CallbackHost.Callback callback) {
        this.eventFlag = eventFlag;
        this.snapshot = snapshot;
        this.callback = callback;
    }

    @Override
    public void run() {
        for (CallbackHost.ListenerHolder holder : snapshot) {
            if (!holder.released) {
                if (eventFlag != -1) {
                    holder.flags.add(eventFlag);
                }
                holder.needsNotify = true;
                callback.invoke(holder.listener);
            }
        }
    }
}
