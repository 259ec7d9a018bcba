/*
 * Task handler, parameterised by T, that converts PendingResult values for its callers.
 */
package unnamed;

public interface PendingResultMapper<T> extends TaskHandler {
    /**
     * Turns a PendingResult into the value passed on; callers cast the Object result.
     */
    public Object mapResult(PendingResult result);
}
