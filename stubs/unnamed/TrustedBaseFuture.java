// Stands in for Guava's AbstractFuture.TrustedFuture: a future whose value slot may be read directly.
package unnamed;

public abstract class TrustedBaseFuture<V> extends BaseFuture<V> {
}
