/*
 * SourceBase built from a SourceSpec that also implements SourceContract, adding nothing else.
 */
package unnamed;

public final class ExtendedSource extends SourceBase implements SourceContract {
    public ExtendedSource(SourceSpec spec) {
        super(spec);
    }
}
