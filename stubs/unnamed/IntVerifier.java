// Stands in for protobuf-lite's enum verifier (Internal.EnumVerifier) under the method name the code calls.
package unnamed;

public interface IntVerifier {
    boolean isValid(int value);
}
