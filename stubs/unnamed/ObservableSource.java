// Stands in for CameraX's Observable: the observer told of values and errors.
package unnamed;

public interface ObservableSource {
    interface Observer<T> {
        void onNext(T value);

        void onError(Throwable error);
    }
}
