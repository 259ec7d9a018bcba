package unnamed;

import androidx.annotation.NonNull;

public final class ConfigEncoder implements ValueEncoder {
  public static final ConfigEncoder INSTANCE = new ConfigEncoder();

  static {
    Class<ProtoTag> tagClass = ProtoTag.class;
    SignPolicy policy = SignPolicy.DEFAULT;
    // Loading the class registers field tag 1 with the default sign policy.
    FieldRegistry.register(ErrorReporter.describe(tagClass, new ProtoTagImpl(1, policy)));
  }


  @Override
  public void encode(@NonNull Object value, @NonNull Object output) {
    EncodedConfig encoderConfig = (EncodedConfig) value;
    // Always throws: ClassCastException for a non-EncodedConfig value, otherwise
    // NullPointerException.
    throw null;
  }
}
