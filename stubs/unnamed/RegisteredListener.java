// Stands in for Play services' registered listener entry of a connected client.
package unnamed;

public final class RegisteredListener {
}
