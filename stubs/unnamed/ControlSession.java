// Stands in for the control session of the zoom task's source library: it holds the zoom control.
package unnamed;

public final class ControlSession {
    public final ZoomControl control;

    public ControlSession(ZoomControl control) {
        this.control = control;
    }
}
