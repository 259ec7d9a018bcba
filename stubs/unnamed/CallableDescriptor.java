// Stands in for kotlin.reflect.KCallable as a bound reference's reflected target.
package unnamed;

public interface CallableDescriptor {
}
