// Stands in for the transport runtime's event clock (wall time).
package unnamed;

public class ListFactory {
}
