/*
 * Packages one deferred event delivery as a Runnable, with kind choosing how target, payload and
 * extra are cast and used. Kind 0 splits a Pair into an Integer and a period id and forwards them,
 * with the load info, to the forwarder's outer event listener. Any other kind passes payload and
 * extra to an EventSink.
 */
package unnamed;

import android.util.Pair;

public final class DispatchRunnable implements Runnable {
	public final int kind;
	public final Object target;
	public final Object payload;
	public final Object extra;

	public DispatchRunnable(Object target, Object payload, Object extra, int kind) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
		this.extra = extra;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				SourceRegistry.EventForwarder forwarder = (SourceRegistry.EventForwarder) target;
				Pair pair = (Pair) payload;
				LoadEventInfo loadEventInfo = (LoadEventInfo) extra;
				forwarder.outer.eventListener.notifyEvent((Integer) pair.first, (MediaSourceBase.PeriodId) pair.second, loadEventInfo);
				return;
			}
			default: {
				EventSink sink = (EventSink) target;
				EventTracker.Entry source = (EventTracker.Entry) payload;
				EventData event = (EventData) extra;
				sink.handle(source, event);
			}
		}

	}
}
