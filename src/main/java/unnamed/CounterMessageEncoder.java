/*
 * A Firebase ValueEncoder whose static initialiser registers its descriptors through
 * FieldRegistry, each as a singleton map keyed by FieldTag.class.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;

/**
 * Encoder for CounterMessage values. The static block builds one field descriptor for each of tags
 * 1, 2 and 3, all using the default number encoding.
 */
public final class CounterMessageEncoder implements ValueEncoder {

    /**
     * Shared instance; the class holds no per-use state.
     */
    public static final CounterMessageEncoder INSTANCE = new CounterMessageEncoder();

    // Field descriptors for tags 1 to 3
    static {
        // Static initialisers run in textual order, so INSTANCE already exists when these
        // registrations run, once, when the class is first initialised.
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(1, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(2, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(3, SignPolicy.DEFAULT)));
    }

    public final void encode(Object value, Object output) {
        CounterMessage message = (CounterMessage) value;
        throw null;
    }
}
