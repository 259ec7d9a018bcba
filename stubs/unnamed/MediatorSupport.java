// Stand-in for androidx MediatorLiveData.Source: a source and its observer.
package unnamed;

public final class MediatorSupport {
    public static final class Source<V> {
        public final ObservableData liveData;
        public final ObserverWrapper observer;

        public Source(ObservableData liveData, ObserverWrapper observer) {
            this.liveData = liveData;
            this.observer = observer;
        }
    }
}
