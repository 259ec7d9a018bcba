// Stands in for the error of the zoom task's source library when no zoom control is available.
package unnamed;

public class ControlUnavailableException extends Exception {
}
