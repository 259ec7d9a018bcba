/*
 * Supplies a shared ValueEncoder instance for SingleFieldMessage values. Loading the class creates
 * INSTANCE and registers one FieldTag entry whose Notifier takes 1 and SignPolicy.DEFAULT.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;

public final class SingleFieldEncoder implements ValueEncoder {

    public static final SingleFieldEncoder INSTANCE;

    @Override
    public final void encode(Object input, Object context) {
        SingleFieldMessage value = (SingleFieldMessage) input;
        throw null;
    }

    static {
        INSTANCE = new SingleFieldEncoder();
        FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class, new Notifier(1, SignPolicy.DEFAULT)));
    }
}
