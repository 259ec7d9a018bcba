package unnamed;

public final class Validators {
    /** Called with a type URL that is not the expected one: refuses it. */
    public static void expectTypeUrl(String typeUrl, String message) {
        throw new IllegalArgumentException(message + typeUrl);
    }
}
