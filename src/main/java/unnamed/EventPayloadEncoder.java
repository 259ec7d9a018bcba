package unnamed;

public final class EventPayloadEncoder
implements ValueEncoder {
    public static final EventPayloadEncoder INSTANCE;

    static {
        INSTANCE = new EventPayloadEncoder();
        ErrorReporter.register(PropertyBinder.bind(FieldAnnotation.class, new FieldAnnotationImpl(1, SignPolicy.DEFAULT)));
        ErrorReporter.register(PropertyBinder.bind(FieldAnnotation.class, new FieldAnnotationImpl(2, SignPolicy.DEFAULT)));
        ErrorReporter.register(PropertyBinder.bind(FieldAnnotation.class, new FieldAnnotationImpl(3, SignPolicy.DEFAULT)));
        ErrorReporter.register(PropertyBinder.bind(FieldAnnotation.class, new FieldAnnotationImpl(4, SignPolicy.DEFAULT)));
        ErrorReporter.register(PropertyBinder.bind(FieldAnnotation.class, new FieldAnnotationImpl(5, SignPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        EventPayload payload = (EventPayload) value;
        throw null;
    }
}
