package unnamed;

/**
 * Encoder for ReportMessage values. The static block builds one field descriptor for each of tags
 * 1 and 2, both using the default number encoding.
 */
public final class ReportEncoderConfig implements ValueEncoder {

    /**
     * Shared instance; the class holds no per-use state.
     */
    public static final ReportEncoderConfig INSTANCE = new ReportEncoderConfig();

    // Field descriptors for tags 1 and 2
    static {
        Class<ProtobufField> fieldType = ProtobufField.class;
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldDescriptors.create(Helpers.singleProperty(fieldType, new ProtobufFieldImpl(1, encoding)));
        Class<ProtobufField> fieldType2 = ProtobufField.class;
        NumberEncoding encoding2 = NumberEncoding.DEFAULT;
        FieldDescriptors.create(Helpers.singleProperty(fieldType2, new ProtobufFieldImpl(2, encoding2)));
    }

    public final void encode(Object obj, Object obj2) {
        ReportMessage message = (ReportMessage) obj;
        throw null;
    }
}
