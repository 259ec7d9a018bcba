/*
 * Exposes shared singleton instances as constants: COMPANION holds Companion.DEFAULT, and
 * Companion carries IdentityFunction.INSTANCE.
 */
package unnamed;

public interface Transformable {
  Companion COMPANION = Companion.DEFAULT;

  final class Companion {
    public static final Companion DEFAULT = new Companion();

    public static final IdentityFunction IDENTITY_FUNCTION = IdentityFunction.INSTANCE;
  }
}
