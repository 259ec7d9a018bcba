/*
 * A flag whose isEnabled always returns true and whose self returns this instance.
 */
package unnamed;

public final class AlwaysEnabledFlag extends BaseFlag implements Flag {
  @Override
  public final boolean isEnabled() {
    return true;
  }

  @Override
  public final AlwaysEnabledFlag self() {
    return this;
  }
}
