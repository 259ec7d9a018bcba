// Stands in for an unidentified library's component base class.
package unnamed;

public class BaseComponent {
}
