// Stands in for the transport runtime's uptime clock.
package unnamed;

public class ServiceState {
}
