/*
 * Value encoder whose class loading registers three field tags, numbered 1 to 3 with the default
 * sign policy, through FieldRegistry; INSTANCE is the shared encoder.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;

public final class ProtoEncoder implements ValueEncoder {
  public static final ProtoEncoder INSTANCE = new ProtoEncoder();

  static {
    // Runs once during class initialization, after INSTANCE is assigned, because that field comes
    // earlier in the source.
    FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class,
        new Notifier(1, SignPolicy.DEFAULT)));
    FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class,
        new Notifier(2, SignPolicy.DEFAULT)));
    FieldRegistry.register(Dispatcher.singletonMap(FieldTag.class,
        new Notifier(3, SignPolicy.DEFAULT)));
  }

  @Override
  public final void encode(Object value,
      Object context) {
    EncodedMessage encodedValue = (EncodedMessage) value;
    throw null;
  }
}
