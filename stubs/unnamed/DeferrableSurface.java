// Stands in for CameraX's DeferrableSurface: a surface that can be closed once.
package unnamed;

public class DeferrableSurface {
    public volatile boolean closed;

    public void close() {
        closed = true;
    }
}
