/*
 * Singleton Firebase ValueEncoder. When the class is initialised, it registers through
 * FieldRegistry a map from FieldTag to a Notifier built with 1 and SignPolicy.DEFAULT.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ValueEncoder;

public final class ConfigEncoder implements ValueEncoder {
  public static final ConfigEncoder INSTANCE = new ConfigEncoder();

  static {
    Class<FieldTag> tagClass = FieldTag.class;
    SignPolicy policy = SignPolicy.DEFAULT;
    FieldRegistry.register(Dispatcher.singletonMap(tagClass, new Notifier(1, policy)));
  }


  @Override
  public void encode(@NonNull Object value, @NonNull Object output) {
    // The value must be an EncodedConfig; any other type throws ClassCastException.
    EncodedConfig encoderConfig = (EncodedConfig) value;
    throw null;
  }
}
