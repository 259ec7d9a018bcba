package unnamed;

public final class ProtoEncoder implements ValueEncoder {
  public static final ProtoEncoder INSTANCE = new ProtoEncoder();

  static {
    FieldDescriptorFactory.build(ErrorReporter.withProperty(ProtoField.class,
        new ProtoFieldImpl(1, SignPolicy.DEFAULT)));
    FieldDescriptorFactory.build(ErrorReporter.withProperty(ProtoField.class,
        new ProtoFieldImpl(2, SignPolicy.DEFAULT)));
    FieldDescriptorFactory.build(ErrorReporter.withProperty(ProtoField.class,
        new ProtoFieldImpl(3, SignPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value,
      Object context) {
    EncodedMessage encodedValue = (EncodedMessage) value;
    throw null;
  }
}
