// Stands in for the shared configuration of the zoom task's source library (read, not used, by the task).
package unnamed;

public final class SharedConfig {
}
