// Stands in for a future callback (CameraX capture session role of a merged callback).
package unnamed;

public interface CompletionCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
