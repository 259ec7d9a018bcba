// Stands in for a Pigeon plugin's generated codec: the standard message codec.
package unnamed;

import io.flutter.plugin.common.StandardMessageCodec;

public class PigeonCodec extends StandardMessageCodec {
}
