// Stands in for media3's ExoPlayerImpl: its application thread, renderer messages, listener set and available commands.
package unnamed;

import android.os.Looper;

import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class PlayerImpl {
    public final Looper applicationLooper;
    public final CallbackHost<Player.Listener> listeners;
    /** Messages sent to renderers: {trackType, messageType, payload}. */
    public final List<Object[]> rendererMessages = new ArrayList<>();
    public FlagSet availableCommands = new FlagSet.Builder().build();

    public PlayerImpl(Looper applicationLooper) {
        this.applicationLooper = applicationLooper;
        this.listeners = new CallbackHost<>(applicationLooper, Clock.DEFAULT, (listener, flags) -> { });
    }

    public void checkThread() {
        Preconditions.checkState(Looper.myLooper() == applicationLooper, "Player is accessed on the wrong thread.");
    }

    public void sendRendererMessage(int trackType, int messageType, Object payload) {
        // Only records the message; media3 sends it to every renderer of that track type.
        rendererMessages.add(new Object[]{trackType, messageType, payload});
    }
}
