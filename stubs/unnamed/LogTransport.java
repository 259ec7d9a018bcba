// Stands in for ML Kit's usage log transport.
package unnamed;

public interface LogTransport {
    void send(LogEvent event, EventType type);
}
