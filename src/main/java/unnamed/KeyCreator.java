package unnamed;

import java.security.GeneralSecurityException;

public final class KeyCreator implements KeyCreationFunction {
  @Override
  public final AbstractBridge newPrimitive(KeyParameters key, Integer num) throws GeneralSecurityException {
    return PrfKey.create((PrfKeyParameters) key, SecretBytes.randomBytes(32), num);
  }
}
