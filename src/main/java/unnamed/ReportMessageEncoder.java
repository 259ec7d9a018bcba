/*
 * Encoder singleton for ReportMessage values; loading the class registers its two field tags with
 * FieldRegistry, and encode casts its argument to ReportMessage.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;

/**
 * Encoder for ReportMessage values. The static block builds one field descriptor for each of tags
 * 1 and 2, both using the default number encoding.
 */
public final class ReportMessageEncoder implements ValueEncoder {

    /**
     * Shared instance; the class holds no per-use state.
     */
    public static final ReportMessageEncoder INSTANCE = new ReportMessageEncoder();

    // Field descriptors for tags 1 and 2
    static {
        // Each call passes FieldRegistry.register the Dispatcher.singletonMap result pairing
        // FieldTag with a Notifier for one tag number, here 1.
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(1, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(2, SignPolicy.DEFAULT)));
    }

    public final void encode(Object value, Object context) {
        // Any value that is not a ReportMessage fails this cast with ClassCastException.
        ReportMessage message = (ReportMessage) value;
        throw null;
    }
}
