package unnamed;

public final class ReportPayloadEncoder
implements ValueEncoder {
    public static final ReportPayloadEncoder INSTANCE;

    static {
        INSTANCE = new ReportPayloadEncoder();
        ErrorReporter.register(PropertyBinder.bind(FieldAnnotation.class, new FieldAnnotationImpl(1, SignPolicy.DEFAULT)));
        ErrorReporter.register(PropertyBinder.bind(FieldAnnotation.class, new FieldAnnotationImpl(2, SignPolicy.DEFAULT)));
        ErrorReporter.register(PropertyBinder.bind(FieldAnnotation.class, new FieldAnnotationImpl(3, SignPolicy.DEFAULT)));
        ErrorReporter.register(PropertyBinder.bind(FieldAnnotation.class, new FieldAnnotationImpl(4, SignPolicy.DEFAULT)));
        ErrorReporter.register(PropertyBinder.bind(FieldAnnotation.class, new FieldAnnotationImpl(5, SignPolicy.DEFAULT)));
        ErrorReporter.register(PropertyBinder.bind(FieldAnnotation.class, new FieldAnnotationImpl(6, SignPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        ReportPayload payload = (ReportPayload) value;
        throw null;
    }
}
