/*
 * Adapts a camera2 CaptureCallback to CaptureCallbackBase by holding it in a final field. The
 * constructor rejects a null callback through NullErrors.raise before any field is set.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import androidx.annotation.NonNull;

public final class CaptureCallbackWrapper extends CaptureCallbackBase {

    public final CameraCaptureSession.CaptureCallback captureCallback;

    public CaptureCallbackWrapper(@NonNull CameraCaptureSession.CaptureCallback captureCallback) {
        String captureCallbackNullMsg = "captureCallback is null";
        if (captureCallback == null) {
            NullErrors.raise(captureCallbackNullMsg);
            throw null;
        }
        this.captureCallback = captureCallback;
    }
}
