// Stands in for the builder of an ML Kit usage log event.
package unnamed;

public interface LogEventFactory {
    LogEvent build();
}
