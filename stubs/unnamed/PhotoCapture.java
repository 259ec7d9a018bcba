// Stand-in for CameraX's ImageCapture: saves the camera's current frame as a JPEG file.
package unnamed;

import java.io.File;
import java.util.concurrent.Executor;

public final class PhotoCapture {
    int targetRotation;
    CameraHandle camera;

    PhotoCapture(OptionsBundle config) {
        targetRotation = (Integer) config.retrieveOption(ImageOutputConfig.OPTION_ROTATION, 0);
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    /** Writes the frame, then calls back on the executor. */
    public void takePicture(OutputFileOptions options, Executor executor, SaveCallback callback) {
        CameraHandle bound = camera;
        try {
            if (bound == null) {
                throw new IllegalStateException("Not bound to a valid Camera");
            }
            // The file is written on the calling thread before the callback is queued, whereas
            // CameraX captures and saves asynchronously.
            bound.writeJpeg(options.file, targetRotation);
            executor.execute(() -> callback.onImageSaved(new SaveResult(options.file)));
        } catch (Exception e) {
            executor.execute(() -> callback.onError(new CaptureError(e.getMessage(), e)));
        }
    }

    public static final class OutputFileOptions {
        public final File file;

        public OutputFileOptions(File file) {
            this.file = file;
        }
    }

    public static final class SaveResult {
        public SaveResult(File file) {
        }
    }

    public interface SaveCallback {
        void onImageSaved(SaveResult result);

        void onError(CaptureError error);
    }

    public static final class Builder {
        public final MutableConfig config = new MutableConfig();

        public PhotoCapture build() {
            return new PhotoCapture(OptionsBundle.from(config));
        }
    }
}
