// Stand-in for a state of StateTracker, with its entry action.
package unnamed;

public final class TrackedState {
    public Runnable onEnter;
}
