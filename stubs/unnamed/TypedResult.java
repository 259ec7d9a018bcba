// Stands in for a library's typed result, a kind of result builder.
package unnamed;

public interface TypedResult {
}
