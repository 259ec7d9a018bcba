/*
 * Single-method interface that returns a value as an Object from each call to get.
 */
package unnamed;

public interface ValueSupplier {
    Object get();
}
