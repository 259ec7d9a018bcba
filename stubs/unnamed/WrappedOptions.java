// Stands in for ML Kit's logging options wrapper around a holder of the options.
package unnamed;

public final class WrappedOptions {
    public WrappedOptions(Holder holder) {
    }
}
