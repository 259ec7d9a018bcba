// Stands in for protobuf-lite's GeneratedMessageLite as ExtendedSource names it: a message a builder starts from.
package unnamed;

public interface SourceSpec {
}
