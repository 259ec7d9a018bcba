/*
 * Empty generic marker interface; its MessageType parameter adds no members.
 */
package unnamed;

public interface MessageMarker<MessageType> {
}
