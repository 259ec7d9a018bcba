// Stands in for CameraX's SurfaceEdge (passed through only).
package unnamed;

public class SurfaceEdge {
}
