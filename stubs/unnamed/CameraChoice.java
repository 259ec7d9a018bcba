// Stand-in for CameraX's CameraSelector, made for the lens to use.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraChoice {
    public static final CameraChoice PRIMARY = new CameraChoice(CameraCharacteristics.LENS_FACING_BACK);

    /**
     * Ignores the lens facing, which CameraX's CameraSelector uses to filter cameras.
     */
    public CameraChoice(int lensFacing) {
    }
}
