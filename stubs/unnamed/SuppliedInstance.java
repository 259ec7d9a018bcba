// Stands in for the instance a library's supplier hands out as it is.
package unnamed;

public interface SuppliedInstance {
}
