package unnamed;

public interface Transformer2 {
  Companion COMPANION = Companion.DEFAULT;

  final class Companion {
    public static final Companion DEFAULT = new Companion();

    public static final IdentityFunction IDENTITY_FUNCTION = IdentityFunction.INSTANCE;
  }
}
