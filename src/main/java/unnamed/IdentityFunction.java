/*
 * Kotlin single-argument function that returns its argument unchanged after casting it to
 * Transformable, so any other argument throws ClassCastException; INSTANCE is the shared instance.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityFunction extends Lambda implements Function1 {
  public static final IdentityFunction INSTANCE = new IdentityFunction(1);

  public IdentityFunction(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke(Object value) {
    return (Transformable) value;
  }
}
