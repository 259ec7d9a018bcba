// Stands in for CameraX's ExposureStateImpl: the exposure compensation index, under its lock.
package unnamed;

public final class ExposureState {
    public final Object lock = new Object();
    public int compensationIndex;
}
