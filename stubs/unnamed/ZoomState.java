// Stands in for CameraX's ZoomState (passed through only).
package unnamed;

/**
 * Declares no getters, unlike CameraX's ZoomState, which exposes the zoom ratio, its limits and
 * linear zoom.
 */
public interface ZoomState {
}
