package unnamed;

import com.google.firebase.encoders.ValueEncoder;

public final class ReportPayloadEncoder
implements ValueEncoder {
    public static final ReportPayloadEncoder INSTANCE;

    static {
        // Singleton ValueEncoder for ReportPayload values. When the class loads, it registers six
        // FieldTag maps with FieldRegistry, each holding a Notifier numbered 1 to 6 with the
        // default sign policy. INSTANCE is set before these registrations run.
        INSTANCE = new ReportPayloadEncoder();
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(1, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(2, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(3, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(4, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(5, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(6, SignPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        ReportPayload payload = (ReportPayload) value;
        throw null;
    }
}
