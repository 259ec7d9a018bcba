/*
 * Shared Firebase value encoder for TransportPayload values; its static block runs once when the
 * class loads and registers FieldTag entries 1 and 2 with SignPolicy.DEFAULT.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;

public final class TransportEncoder implements ValueEncoder {

    public static final TransportEncoder INSTANCE = new TransportEncoder();

    static {
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(1, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(2, SignPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The cast rejects any other value type with ClassCastException.
        TransportPayload payload = (TransportPayload) value;
        throw null;
    }
}
