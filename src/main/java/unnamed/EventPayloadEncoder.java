/*
 * Singleton ValueEncoder for EventPayload values. When the class loads, it registers five FieldTag
 * maps with FieldRegistry, each holding a Notifier numbered 1 to 5 with the default sign policy.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;

public final class EventPayloadEncoder
implements ValueEncoder {
    public static final EventPayloadEncoder INSTANCE;

    static {
        // INSTANCE is assigned before the registrations run, so it is already set while they
        // execute.
        INSTANCE = new EventPayloadEncoder();
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(1, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(2, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(3, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(4, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(5, SignPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        EventPayload payload = (EventPayload) value;
        throw null;
    }
}
