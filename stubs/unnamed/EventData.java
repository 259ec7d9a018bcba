// Stands in for the data of an event handed to a listener or event sink.
package unnamed;

public interface EventData {
}
