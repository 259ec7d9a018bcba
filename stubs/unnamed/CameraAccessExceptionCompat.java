// Stands in for CameraX's CameraAccessExceptionCompat: camera2's access error as a checked exception.
package unnamed;

import android.hardware.camera2.CameraAccessException;

public class CameraAccessExceptionCompat extends Exception {
    public CameraAccessExceptionCompat(CameraAccessException cause) {
        super(cause.getMessage(), cause);
    }
}
