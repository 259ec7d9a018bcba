// Stands in for the camera handle of the zoom task's source library: its binding to a control session.
package unnamed;

public final class ControlHandle {
    public final Binding binding;

    public ControlHandle(Binding binding) {
        this.binding = binding;
    }

    public static final class Binding {
        public final Object session;

        public Binding(Object session) {
            this.session = session;
        }
    }
}
