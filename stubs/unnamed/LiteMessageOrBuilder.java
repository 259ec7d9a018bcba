// Stands in for protobuf-lite's MessageLiteOrBuilder.
package unnamed;

public interface LiteMessageOrBuilder extends SourceContract {
}
