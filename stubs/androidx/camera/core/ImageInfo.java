// Stand-in for CameraX's ImageInfo: what the camera knows of one frame.
package androidx.camera.core;

/**
 * CameraX's ImageInfo also declares getTimestamp and more; this stub has only getRotationDegrees.
 */
public interface ImageInfo {
    int getRotationDegrees();
}
