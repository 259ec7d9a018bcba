// Stands in for a library's result type and its builder, as a transform casts them.
package unnamed;

public final class Result {
    public static class ResultBuilder {
    }
}
