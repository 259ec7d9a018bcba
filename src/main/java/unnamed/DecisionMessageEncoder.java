/*
 * Encoder singleton for DecisionMessage values; loading the class registers its two field tags
 * with FieldRegistry, and encode casts its argument to DecisionMessage.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;

/**
 * Encoder for DecisionMessage values. The static block builds one field descriptor for each of
 * tags 1 and 2, both using the default number encoding.
 */
public final class DecisionMessageEncoder implements ValueEncoder {

    /**
     * Shared instance; the class holds no per-use state.
     */
    public static final DecisionMessageEncoder INSTANCE = new DecisionMessageEncoder();

    // Field descriptors for tags 1 and 2
    static {
        // Each call passes FieldRegistry.register the Dispatcher.singletonMap result pairing
        // FieldTag with a Notifier for one tag number, here 1, and SignPolicy.DEFAULT.
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(1, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(2, SignPolicy.DEFAULT)));
    }

    public void encode(Object value, Object output) {
        // Any value that is not a DecisionMessage fails this cast with ClassCastException.
        DecisionMessage message = (DecisionMessage) value;
        throw null;
    }
}
