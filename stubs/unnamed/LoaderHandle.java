// Stands in for ML Kit's shared model loader handle.
package unnamed;

public interface LoaderHandle {
}
