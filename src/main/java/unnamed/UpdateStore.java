/*
 * Immutable holder of a single int state value.
 */
package unnamed;

/** The update manager's state; BridgeConnection creates it at 0. */
public final class UpdateStore {
    public final int state;

    public UpdateStore(int state) {
        this.state = state;
    }
}
