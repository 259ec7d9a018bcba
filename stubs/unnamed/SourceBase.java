// Stands in for protobuf-lite's GeneratedMessageLite.Builder: a builder made over a message's default instance.
package unnamed;

public abstract class SourceBase {
    protected SourceBase(SourceSpec defaultInstance) {
    }
}
