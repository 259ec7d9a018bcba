// Stands in for protobuf-lite's GeneratedMessageLite.Builder: a builder over a message's default instance.
package unnamed;

public abstract class SourceBase {
    public final SourceSpec defaultInstance;

    protected SourceBase(SourceSpec defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
