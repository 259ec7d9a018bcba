// Stands in for the default value a library's Context transform gives.
package unnamed;

public final class AndroidConstants {
    public static final AndroidConstants DEFAULT = new AndroidConstants();
}
