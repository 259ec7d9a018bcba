// Stands in for the type of a listener-set event; only the type is used.
package unnamed;

public class Type {
}
