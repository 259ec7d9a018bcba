package unnamed;

public final class EncoderRegistration implements ValueEncoder {
    /**
     * The single shared instance.
     */
    public static final EncoderRegistration INSTANCE = new EncoderRegistration();

    static {
        // Descriptors for fields 1 to 4 with default integer encoding are built at class load. The
        // results are not kept.
        FieldDescriptors.create(PropertyMaps.of(ProtoField.class, new ProtoFieldImpl(1, IntEncoding.DEFAULT)));
        FieldDescriptors.create(PropertyMaps.of(ProtoField.class, new ProtoFieldImpl(2, IntEncoding.DEFAULT)));
        FieldDescriptors.create(PropertyMaps.of(ProtoField.class, new ProtoFieldImpl(3, IntEncoding.DEFAULT)));
        FieldDescriptors.create(PropertyMaps.of(ProtoField.class, new ProtoFieldImpl(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object event, Object objectEncoderContext) {
        MetricsEvent metricsEvent = (MetricsEvent) event;
        throw null;
    }
}
