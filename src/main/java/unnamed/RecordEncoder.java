/*
 * Object encoder singleton for EncodedRecord values; loading the class registers three field tags
 * with FieldRegistry.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Shared singleton encoder. Loading the class creates field descriptors 1, 2 and 3, all with the
 * default integer encoding.
 */
public final class RecordEncoder implements ObjectEncoder {
    public static final RecordEncoder INSTANCE = new RecordEncoder();

    static {
        // Each call passes FieldRegistry.register a FieldTag mapping to a Notifier for one tag
        // number, here 1, with SignPolicy.DEFAULT.
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(1, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(2, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(3, SignPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object object, Object output) {
        // Any object that is not an EncodedRecord fails here with ClassCastException.
        EncodedRecord record = (EncodedRecord) object;
        throw null;
    }
}
