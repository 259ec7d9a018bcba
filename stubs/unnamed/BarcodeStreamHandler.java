// Stand-in for the barcode scanner plugin's stream handler: its event sink.
package unnamed;

import io.flutter.plugin.common.EventChannel;

public final class BarcodeStreamHandler {
    public EventChannel.EventSink eventSink;
}
