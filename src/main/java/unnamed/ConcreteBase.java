/*
 * Concrete subclass of BaseComponent that declares no members of its own.
 */
package unnamed;

public class ConcreteBase extends BaseComponent {
}
