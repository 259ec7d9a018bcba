/*
 * Holds DEFAULT_MODE, which is set to 0 when the class is initialised.
 */
package unnamed;

public final class ModeConstants extends ModeBase {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }
}
