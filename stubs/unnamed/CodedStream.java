// Stands in for protobuf's CodedInputStream.
package unnamed;

public abstract class CodedStream {
}
