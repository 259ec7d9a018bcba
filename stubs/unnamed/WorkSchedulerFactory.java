// Stands in for the transport runtime's work scheduler factory.
package unnamed;

public interface WorkSchedulerFactory {
    Object get();
}
