// Stands in for CameraX's SurfaceProcessorNode.OutConfig (passed through only).
package unnamed;

public class OutConfig {
}
