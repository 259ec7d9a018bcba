// Stands in for a mutable reference holder of the zoom task's source library.
package unnamed;

public final class ValueHolder {
    public volatile Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
