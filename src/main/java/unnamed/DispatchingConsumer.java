/*
 * Consumer whose action is chosen by kind. Kind 0 hands a PendingRequest to a CaptureStage and
 * parks it in the stage's pending slot; any other kind passes a ValueEvent's value to an
 * ActiveComponent, but only while that component is active.
 */
package unnamed;

import androidx.core.util.Consumer;
import androidx.core.util.Preconditions;

public final class DispatchingConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchingConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                ActiveComponent component = (ActiveComponent) this.target;
                ValueEvent event = (ValueEvent) object;
                if (!component.isActive()) return;
                component.apply(event.value, false);
                return;
            }
            // Case 0 leaves the switch and runs the capture path below.
            case 0:
        }
        CaptureStage captureStage = (CaptureStage) this.target;
        PendingRequest request = (PendingRequest) object;
        captureStage.prepare(request);
        PendingSlot slot = captureStage.pendingSlot;
        boolean noPendingRequest = slot.request == null;
        // prepare runs before this check, and the check throws IllegalStateException if the slot
        // already holds a request.
        Preconditions.checkState(noPendingRequest, "Pending request should be null");
        slot.request = request;
    }
}
