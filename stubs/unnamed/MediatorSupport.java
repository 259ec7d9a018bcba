// Stand-in for androidx MediatorLiveData.Source: the observer of a source.
package unnamed;

public final class MediatorSupport {
    public static final class Source<V> {
        public final ObserverWrapper observer;

        /**
         * liveData is dropped; androidx's Source keeps it.
         */
        public Source(ObservableData liveData, ObserverWrapper observer) {
            this.observer = observer;
        }
    }
}
