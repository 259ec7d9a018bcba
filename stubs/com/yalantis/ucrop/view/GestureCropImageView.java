// Stands in for uCrop's crop image view: the target aspect ratio and the crop bounds it gives inside the view.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

public class GestureCropImageView extends View {
    private float targetAspectRatio;
    private final RectF cropRect = new RectF();

    public GestureCropImageView(Context context) {
        super(context);
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** A ratio of 0 keeps the view's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    public RectF getCropRect() {
        return cropRect;
    }

    /** Fits the largest rectangle of the target ratio, centred, inside the view's bounds. */
    public void setImageToWrapCropBounds(boolean animate) {
        // Ignores animate and only sets the crop rectangle; uCrop's method moves and scales the
        // image to fill the crop bounds.
        float width = getWidth();
        float height = getHeight();
        float ratio = targetAspectRatio == 0 ? width / height : targetAspectRatio;
        float cropWidth = Math.min(width, height * ratio);
        float cropHeight = cropWidth / ratio;
        float left = (width - cropWidth) / 2;
        float top = (height - cropHeight) / 2;
        cropRect.set(left, top, left + cropWidth, top + cropHeight);
    }
}
