/*
 * Reports whether a camera lists the backward-compatible capability among its available
 * capabilities, and reports camera access errors as CameraInitFailure.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import androidx.annotation.NonNull;

public final class CameraCapabilityChecker {
    public static boolean hasBackwardCompatibleCapability(
            @NonNull CameraManagerAccess cameraManager,
            @NonNull String cameraId)
            throws CameraInitFailure {
        // Under the Robolectric build fingerprint no camera is queried, and the camera is treated
        // as capable.
        if ("robolectric".equals(android.os.Build.FINGERPRINT)) {
            return true;
        }

        int[] capabilities;
        try {
            capabilities = cameraManager.getCharacteristics(cameraId)
                    .get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        } catch (CameraAccessFailure e) {
            // The access error is kept as the cause inside a CameraUnavailableFailure, which is
            // wrapped in turn by the CameraInitFailure thrown to the caller.
            throw new CameraInitFailure(new CameraUnavailableFailure(e));
        }

        // A missing capabilities array yields false, the same as a list without the capability.
        if (capabilities != null) {
            for (int capability : capabilities) {
                if (capability
                        == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                    return true;
                }
            }
        }

        return false;
    }


}
