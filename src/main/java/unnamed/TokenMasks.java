/*
 * Masks a token: for example "abcdef" yields "cdef", and a token of four or fewer characters
 * yields four asterisks.
 */
package unnamed;

/** Shows only a token's last four characters in logs. */
public final class TokenMasks {
    private TokenMasks() {
    }

    public static String last4(String token) {
        return token.length() <= 4 ? "****" : token.substring(token.length() - 4);
    }
}
