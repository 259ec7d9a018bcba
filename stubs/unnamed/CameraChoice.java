// Stand-in for CameraX's CameraSelector: which lens to use.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraChoice {
    public static final CameraChoice PRIMARY = new CameraChoice(CameraCharacteristics.LENS_FACING_BACK);

    public final int lensFacing;

    public CameraChoice(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
