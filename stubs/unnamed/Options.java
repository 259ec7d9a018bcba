// Stands in for the options a listener-set event is built with; only the type is used.
package unnamed;

public class Options {
}
