// Stand-in for a state machine holding its current state and a change callback.
package unnamed;

public final class StateTracker {
    public TrackedState currentState;
    public Runnable onStateChanged;
}
