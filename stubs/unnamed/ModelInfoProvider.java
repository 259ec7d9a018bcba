// Stands in for ML Kit's model info source the logger asks in the background.
package unnamed;

public interface ModelInfoProvider {
    Object provide();
}
