package unnamed;

import com.google.firebase.encoders.ValueEncoder;

/**
 * Encoder for CounterMessage values. The static block builds one field descriptor for each of tags
 * 1, 2 and 3, all using the default number encoding.
 */
public final class CounterEncoderConfig implements ValueEncoder {

    /**
     * Shared instance; the class holds no per-use state.
     */
    public static final CounterEncoderConfig INSTANCE = new CounterEncoderConfig();

    // Field descriptors for tags 1 to 3
    static {
        Class<FieldTag> fieldType = FieldTag.class;
        SignPolicy encoding = SignPolicy.DEFAULT;
        FieldRegistry.register(Dispatcher.singletonMap(fieldType, new Notifier(1, encoding)));
        Class<FieldTag> fieldType2 = FieldTag.class;
        SignPolicy encoding2 = SignPolicy.DEFAULT;
        FieldRegistry.register(Dispatcher.singletonMap(fieldType2, new Notifier(2, encoding2)));
        Class<FieldTag> fieldType3 = FieldTag.class;
        SignPolicy encoding3 = SignPolicy.DEFAULT;
        FieldRegistry.register(Dispatcher.singletonMap(fieldType3, new Notifier(3, encoding3)));
    }

    public final void encode(Object value, Object output) {
        CounterMessage message = (CounterMessage) value;
        throw null;
    }
}
