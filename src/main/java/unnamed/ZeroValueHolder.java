/*
 * BaseValueHolder subtype whose static constant VALUE is set to zero.
 */
package unnamed;

public final class ZeroValueHolder extends BaseValueHolder {
    public static final int VALUE;

    static {
        VALUE = 0;
    }
}
