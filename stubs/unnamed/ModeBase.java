// Stands in for the base class the mode constants holder was merged into.
package unnamed;

public class ModeBase {
}
