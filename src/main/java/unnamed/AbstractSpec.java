/*
 * Abstract SpecContract whose subclasses must supply its left and right parts.
 */
package unnamed;

public abstract class AbstractSpec implements SpecContract {
    public abstract SpecContract.LeftPart getLeft();

    public abstract SpecContract.RightPart getRight();
}
