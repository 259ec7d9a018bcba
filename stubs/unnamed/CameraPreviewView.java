// Stand-in for CameraX's PreviewView: shows the frames of the preview bound to it.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Rational;
import android.widget.FrameLayout;

public final class CameraPreviewView extends FrameLayout {
    public enum ImplementationMode { COMPATIBLE }

    public enum ScaleType { FILL_CENTER }

    public CameraPreviewView(Context context) {
        super(context);
    }

    /**
     * Ignored here, while PreviewView switches to a TextureView display in COMPATIBLE mode.
     */
    public void setImplementationMode(ImplementationMode mode) {
    }

    public void setScaleType(ScaleType type) {
    }

    /** Shows each preview frame, on the main thread. */
    public PreviewUseCase.SurfaceProvider getSurfaceProvider() {
        return frame -> post(() -> setBackground(new BitmapDrawable(getResources(), frame)));
    }

    /** Null until the view has a size. */
    public PreviewViewPort getViewPort() {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        return new PreviewViewPort(new Rational(getWidth(), getHeight()));
    }
}
