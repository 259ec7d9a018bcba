// Stands in for media3's MediaSourceList: the event listener its per-source forwarders post to.
package unnamed;

public class SourceRegistry {
    public final EventListener eventListener;

    public SourceRegistry(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface EventListener {
        void notifyEvent(int windowIndex, MediaSourceBase.PeriodId periodId, LoadEventInfo info);
    }

    public final class EventForwarder {
        public final SourceRegistry outer = SourceRegistry.this;
    }
}
