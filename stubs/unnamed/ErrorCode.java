// Stands in for the error-code type of an unidentified library's coded error.
package unnamed;

public interface ErrorCode {
}
