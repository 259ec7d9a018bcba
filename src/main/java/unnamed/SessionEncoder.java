/*
 * Firebase value encoder kept as one shared INSTANCE; loading the class registers two FieldTag
 * entries, numbered 1 and 2, both with SignPolicy.DEFAULT.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;

public final class SessionEncoder implements ValueEncoder {

    public static final SessionEncoder INSTANCE = new SessionEncoder();

    static {
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(1, SignPolicy.DEFAULT)));
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(2, SignPolicy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value that is not a SessionPayload fails here with ClassCastException.
        SessionPayload payload = (SessionPayload) value;
        throw null;
    }
}
