package unnamed;

/**
 * Marker type that implements TypedContract and adds no members of its own.
 */
public final class EmptyContract<E>
implements TypedContract {
}
