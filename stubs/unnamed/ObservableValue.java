// Stand-in for CameraX's LiveDataObservable and StateObservable: its live state holding the latest Result.
package unnamed;

public class ObservableValue<T> {
    public final State state = new State();

    public ObservableValue(T initial) {
        state.value = new Result(initial);
    }

    public static final class State {
        volatile Result value;

        public Result getValue() {
            return value;
        }
    }

    public static final class Result {
        public final Object value;

        public Result(Object value) {
            this.value = value;
        }
    }
}
