// Stand-in for CameraX's ViewPort: the visible aspect ratio, filled from the centre.
package unnamed;

import android.graphics.Rect;
import android.util.Rational;

public final class PreviewViewPort {
    public final Rational aspectRatio;

    public PreviewViewPort(Rational aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /** The centred part of a width x height sensor frame that fills the viewport once the frame is turned by rotationDegrees. */
    Rect cropRect(int width, int height, int rotationDegrees) {
        double ratio = rotationDegrees % 180 == 0 ? aspectRatio.doubleValue() : 1.0 / aspectRatio.doubleValue();
        int w = width, h = height;
        if (width > height * ratio) {
            w = (int) Math.round(height * ratio);
        } else {
            h = (int) Math.round(width / ratio);
        }
        return new Rect((width - w) / 2, (height - h) / 2, (width - w) / 2 + w, (height - h) / 2 + h);
    }
}
