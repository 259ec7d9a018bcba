// Stands in for a Play services / ML Kit value holder: one mutable value.
package unnamed;

public final class Holder {
    public Object value;
}
