// Stands in for protobuf-lite's MessageLiteOrBuilder as ExtendedSource names it.
package unnamed;

public interface SourceContract {
}
