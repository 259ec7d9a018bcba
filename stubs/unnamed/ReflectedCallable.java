// Stands in for a reflected Kotlin callable that can be called again through its reflected form.
package unnamed;

public interface ReflectedCallable extends CallableDescriptor {
    void callReflected();
}
