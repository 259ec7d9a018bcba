/*
 * BaseTask subtype constructed by passing null to the base constructor.
 */
package unnamed;

public final class PlaceholderTask extends BaseTask {
    protected PlaceholderTask() {
        super(null);
    }
}
