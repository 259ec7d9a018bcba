/*
 * Holds one shared observable state that starts at DEFAULT_STATE (true, null, null), along with an
 * adapter that turns ObservableSource observer callbacks into Consumer calls.
 */
package unnamed;

import androidx.core.util.Consumer;

public final class StateHolder {
    public static final StateInfo DEFAULT_STATE = new StateInfo(true, null, null);
    public static final StateHolder INSTANCE = new StateHolder();
    public final ObservableValue<StateInfo> state = new ObservableValue<>(DEFAULT_STATE);

    /**
     * onNext forwards each value to the wrapped consumer, while errors are only logged and never
     * reach the consumer.
     */
    public static final class ObserverToConsumerAdapter<T> implements ObservableSource.Observer<T> {
        public final Consumer<T> consumer;

        public ObserverToConsumerAdapter(Consumer<T> consumer) {
            this.consumer = consumer;
        }

        @Override // ObservableSource.Observer
        public void onNext(T value) {
            this.consumer.accept(value);
        }

        @Override // ObservableSource.Observer
        public void onError(Throwable error) {
            Logger.d("ObserverToConsumerAdapter", "Unexpected error in Observable", error);
        }
    }
}
