/*
 * Supplies a shared ValueEncoder instance for ThreeFieldMessage values. Loading the class creates
 * INSTANCE and then registers its FieldTag entries.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;

public final class ThreeFieldEncoder implements ValueEncoder {

    public static final ThreeFieldEncoder INSTANCE;

    @Override
    public final void encode(Object input, Object context) {
        ThreeFieldMessage value = (ThreeFieldMessage) input;
        throw null;
    }

    static {
        INSTANCE = new ThreeFieldEncoder();
        // Makes three separate registrations, each a single FieldTag map whose Notifier differs
        // only in its number: 1, 2 and 3, in that order.
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(1, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(2, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(3, SignPolicy.DEFAULT)));
    }
}
