// Stands in for a library function type that maps one value to another (CameraX, Dispatcher and CallbackAdapter roles).
package unnamed;

public interface Converter {
    Object apply(Object value);
}
