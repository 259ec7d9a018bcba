// Stands in for the camerax plugin's event consumer: hands recording events to the plugin's listener.
package unnamed;

import io.flutter.plugins.camerax.VideoRecordEventListener;

import java.util.function.Consumer;

public final class RecordEventListenerWrapper implements Consumer<VideoRecordEvent> {
    private final VideoRecordEventListener listener;

    public RecordEventListenerWrapper(VideoRecordEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(VideoRecordEvent event) {
        listener.onEvent(event);
    }
}
