package unnamed;

public final class Texts {
    private Texts() {
    }

    /** The prefix followed by the value; the value comes first, as the callers pass it. */
    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }
}
