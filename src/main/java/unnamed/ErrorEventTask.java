/*
 * Delivers one camera error to the view's Flutter event sink, or stores it on the view as its
 * pending error when no sink is set.
 */
package unnamed;

import io.flutter.plugin.common.EventChannel;

/** Sends an error event, or keeps it as the view's pending error while nobody listens. */
public final class ErrorEventTask implements Runnable {
    public final OfficialIdentifierCameraView view;
    public final String code;
    public final String message;
    public final int kind;

    public ErrorEventTask(OfficialIdentifierCameraView view, String code, String message, int kind) {
        this.view = view;
        this.code = code;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The sink is read once, so the null check and the send use the same sink.
        EventChannel.EventSink sink = view.eventSink;
        if (sink != null) {
            sink.error(code, message, null);
        } else {
            // A later error replaces any earlier pending one, and only the code and message are
            // kept.
            view.pendingError = new ValuePair<>(code, message);
        }
    }
}
