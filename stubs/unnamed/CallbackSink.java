// Stands in for CameraX camera2's sink for the callbacks of captures that were not issued.
package unnamed;

public interface CallbackSink {
}
