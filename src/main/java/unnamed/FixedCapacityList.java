/*
 * CapacityList subtype whose constructor passes the given capacity straight to the base.
 */
package unnamed;

public final class FixedCapacityList<T> extends CapacityList<T> {
    public FixedCapacityList(int capacity) {
        super(capacity);
    }

}
