// Stands in for Play services' ModuleAvailabilityResponse: whether the modules are there, and the availability status.
package unnamed;

public final class AvailabilityResult {
    public final boolean available;
    public final int status;

    public AvailabilityResult(boolean available, int status) {
        this.available = available;
        this.status = status;
    }
}
