// Stands in for media3's ListenerSet.handleMessage: at the end of an iteration each listener owed a call gets the flags gathered.
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class HostMessageCallback implements Handler.Callback {
    public final CallbackHost host;

    public HostMessageCallback(CallbackHost host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message message) {
        for (Object o : host.listeners) {
            CallbackHost.ListenerHolder holder = (CallbackHost.ListenerHolder) o;
            if (!holder.released && holder.needsNotify) {
                FlagSet flags = holder.flags.build();
                holder.flags = new FlagSet.Builder();
                holder.needsNotify = false;
                host.invoker.invokeListener(holder.listener, flags);
            }
            if (host.handler.hasPendingMessages()) {
                break;
            }
        }
        return true;
    }
}
