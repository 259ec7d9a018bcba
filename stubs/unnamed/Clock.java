// Stands in for media3's Clock: makes the handler a listener set posts to.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class Clock {
    public static final Clock DEFAULT = new Clock();

    public LooperHandler createHandler(Looper looper, Handler.Callback callback) {
        return new LooperHandler(looper, callback);
    }
}
