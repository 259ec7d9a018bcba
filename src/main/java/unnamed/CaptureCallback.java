/*
 * Completes a Flutter method call once a photo capture finishes. On error it deletes the output
 * file and reports capture_failed with the error's message. On success it queues a SavedImageTask
 * on the camera view's ioExecutor, passing the crop rectangle, view, result and file, so the
 * follow-up work runs there rather than in this callback.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

public final class CaptureCallback implements PhotoCapture.SaveCallback {
    public final File outputFile;
    public final CropRect cropRect;
    public final OfficialIdentifierCameraView cameraView;
    public final MethodChannel.Result result;

    public CaptureCallback(CropRect cropRect, OfficialIdentifierCameraView cameraView, MethodChannel.Result result, File outputFile) {
        this.cameraView = cameraView;
        this.outputFile = outputFile;
        this.cropRect = cropRect;
        this.result = result;
    }

    @Override
    public final void onError(CaptureError error) {
        error.getClass();
        this.outputFile.delete();
        this.result.error("capture_failed", error.getMessage(), null);
    }

    @Override
    public final void onImageSaved(PhotoCapture.SaveResult saveResult) {
        saveResult.getClass();
        OfficialIdentifierCameraView view = this.cameraView;
        view.ioExecutor.execute(new SavedImageTask(this.cropRect, view, this.result, this.outputFile));
    }
}
