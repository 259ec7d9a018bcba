// Stands in for CameraX's future transform function.
package unnamed;

public interface Transformer {
    Object apply(Object value);
}
