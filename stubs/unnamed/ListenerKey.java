// Stands in for Play services' ListenerHolder.ListenerKey.
package unnamed;

public final class ListenerKey {
}
