package unnamed;

/**
 * Shared singleton encoder. Loading the class creates field descriptors 1, 2 and 3, all with the
 * default integer encoding.
 */
public final class ConfigEncoder2 implements ObjectEncoder {
    public static final ConfigEncoder2 INSTANCE = new ConfigEncoder2();

    static {
        DescriptorFactory.create(ErrorReporter.property(ProtoField.class, new ProtoFieldImpl(1, IntEncoding.DEFAULT)));
        DescriptorFactory.create(ErrorReporter.property(ProtoField.class, new ProtoFieldImpl(2, IntEncoding.DEFAULT)));
        DescriptorFactory.create(ErrorReporter.property(ProtoField.class, new ProtoFieldImpl(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object object, Object output) {
        // Any object that is not an EncodedRecord fails here with ClassCastException.
        EncodedRecord record = (EncodedRecord) object;
        throw null;
    }
}
