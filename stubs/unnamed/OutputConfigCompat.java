// Stands in for CameraX's OutputConfigurationCompat: a wrapper over its implementation object.
package unnamed;

public abstract class OutputConfigCompat {
    public final Object impl;

    public OutputConfigCompat(Object impl) {
        this.impl = impl;
    }

    public abstract void setTimestamp(long timestamp);

    public abstract Object getOutputConfiguration();
}
