package unnamed;

import com.google.firebase.encoders.ValueEncoder;

/**
 * Encoder for DecisionMessage values. The static block builds one field descriptor for each of
 * tags 1 and 2, both using the default number encoding.
 */
public final class DecisionEncoderConfig implements ValueEncoder {

    /**
     * Shared instance; the class holds no per-use state.
     */
    public static final DecisionEncoderConfig INSTANCE = new DecisionEncoderConfig();

    // Field descriptors for tags 1 and 2
    static {
        Class<FieldTag> fieldType = FieldTag.class;
        SignPolicy encoding = SignPolicy.DEFAULT;
        FieldRegistry.register(Dispatcher.singletonMap(fieldType, new Notifier(1, encoding)));
        Class<FieldTag> fieldType2 = FieldTag.class;
        SignPolicy encoding2 = SignPolicy.DEFAULT;
        FieldRegistry.register(Dispatcher.singletonMap(fieldType2, new Notifier(2, encoding2)));
    }

    public void encode(Object value, Object output) {
        DecisionMessage message = (DecisionMessage) value;
        throw null;
    }
}
