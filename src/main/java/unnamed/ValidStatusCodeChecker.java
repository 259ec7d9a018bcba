/*
 * Stateless IntVerifier exposed as a shared INSTANCE; any status code outside the accepted set,
 * including negatives, is invalid.
 */
package unnamed;

/**
 * 检查状态码是否为 0 到 3 之一。
 */
public final class ValidStatusCodeChecker implements IntVerifier {
    public static final ValidStatusCodeChecker INSTANCE = new ValidStatusCodeChecker();

    @Override
    public final boolean isValid(int statusCode) {
        return statusCode == 0 || statusCode == 1 || statusCode == 2 || statusCode == 3;
    }
}
