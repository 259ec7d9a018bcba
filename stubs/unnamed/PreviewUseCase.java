// Stand-in for CameraX's Preview use case: hands the camera's frames to a surface provider.
package unnamed;

import android.graphics.Bitmap;

public final class PreviewUseCase {
    SurfaceProvider surfaceProvider;

    PreviewUseCase(int targetRotation) {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
    }

    /**
     * Ignored here; CameraX's Preview applies the new rotation.
     */
    public void setTargetRotation(int rotation) {
    }

    public interface SurfaceProvider {
        void onFrame(Bitmap frame);
    }

    public static final class Builder {
        private int targetRotation;

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public PreviewUseCase build() {
            return new PreviewUseCase(targetRotation);
        }
    }
}
