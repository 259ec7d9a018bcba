// Stands in for the value a library's Void transform gives.
package unnamed;

public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
