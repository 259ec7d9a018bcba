package unnamed;

public final class TransportEncoder implements ValueEncoder {

    public static final TransportEncoder INSTANCE = new TransportEncoder();

    static {
        // Descriptors for field tags 1 and 2, both with default int encoding.
        PropertyMaps.unmodifiable(AnnotationMaps.singleton(ProtoField.class, new Notifier(1, IntEncoding.DEFAULT)));
        PropertyMaps.unmodifiable(AnnotationMaps.singleton(ProtoField.class, new Notifier(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        TransportPayload payload = (TransportPayload) obj;
        throw null;
    }
}
