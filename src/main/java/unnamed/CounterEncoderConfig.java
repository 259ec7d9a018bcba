package unnamed;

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
        Class<ProtobufField> fieldType = ProtobufField.class;
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldDescriptors.create(Helpers.singleProperty(fieldType, new ProtobufFieldImpl(1, encoding)));
        Class<ProtobufField> fieldType2 = ProtobufField.class;
        NumberEncoding encoding2 = NumberEncoding.DEFAULT;
        FieldDescriptors.create(Helpers.singleProperty(fieldType2, new ProtobufFieldImpl(2, encoding2)));
        Class<ProtobufField> fieldType3 = ProtobufField.class;
        NumberEncoding encoding3 = NumberEncoding.DEFAULT;
        FieldDescriptors.create(Helpers.singleProperty(fieldType3, new ProtobufFieldImpl(3, encoding3)));
    }

    public final void encode(Object obj, Object obj2) {
        CounterMessage message = (CounterMessage) obj;
        throw null;
    }
}
