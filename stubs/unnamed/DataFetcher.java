// Stands in for CameraX video's EncoderImpl buffer input (and the fetch the fragments name): its executor and the buffer provider state a fetch request reads.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class DataFetcher {
    public final Executor executor;
    public final Map<Long, Object> values = new ConcurrentHashMap<>();

    public DataFetcher(Executor executor) {
        this.executor = executor;
    }

    public Object fetch(Long key) {
        return values.get(key);
    }

    public final class FetchRequest {
        public final DataFetcher fetcher = DataFetcher.this;
        public volatile Object bufferProviderState;

        public FetchRequest(Object bufferProviderState) {
            this.bufferProviderState = bufferProviderState;
        }
    }
}
