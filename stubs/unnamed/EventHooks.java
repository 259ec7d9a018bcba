// Stands in for media3's BackgroundThreadStateHandler: the listener told of a state's old and new value.
package unnamed;

public final class EventHooks {
    private EventHooks() {
    }

    public interface Listener {
        void onChanged(Object oldValue, Object newValue);
    }
}
