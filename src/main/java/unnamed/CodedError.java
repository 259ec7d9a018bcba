/*
 * Runtime exception that carries an ErrorCode; a null code fails with NullPointerException at
 * construction.
 */
package unnamed;

public abstract class CodedError extends RuntimeException {
    public final ErrorCode code;

    public CodedError(ErrorCode code, String message) {
        super(message);
        code.getClass();
        this.code = code;
    }
}
