/*
 * Handler bound to a given Looper, optionally with a Callback, that can report whether a message
 * with what code 1 is queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);

    }

    public LooperHandler(Looper looper, Callback callback) {
        super(looper, callback);

    }

    /** Whether an iteration-finished message (1) is waiting. */
    public boolean hasPendingMessages() {
        return hasMessages(1);
    }
}
