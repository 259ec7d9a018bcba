/*
 * Post-processes a captured JPEG in place on whatever thread runs the task, then answers the
 * Flutter call on the view's main handler. The image is decoded, turned upright by its EXIF
 * orientation, cropped by fractions of the upright size, and written back to the same file at JPEG
 * quality 95. Any exception, including a crop that falls outside the bitmap, deletes the file and
 * answers capture_failed with the exception's message.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a saved capture upright by its EXIF orientation, crops it to the normalised rectangle,
 * writes it back as JPEG and answers with its path and size.
 */
public final class SavedImageTask implements Runnable {
    public final CropRect cropRect;
    public final OfficialIdentifierCameraView view;
    public final MethodChannel.Result result;
    public final File file;

    public SavedImageTask(CropRect cropRect, OfficialIdentifierCameraView view, MethodChannel.Result result, File file) {
        this.cropRect = cropRect;
        this.view = view;
        this.result = result;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            Bitmap image = BitmapFactory.decodeFile(file.getPath());
            if (image == null) {
                throw new IOException("Cannot decode " + file.getName());
            }
            // The orientation is read from the file before the file is overwritten. A missing tag
            // counts as normal.
            int orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are mapped; mirrored orientations fall through to 0
            // and stay as they are.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                // Rotating by 90 or 270 swaps the sides, for example 4000x3000 becomes 3000x4000,
                // so the crop below works on the rotated size.
                image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
            }
            // Example: width 3000 with left 0.1 gives 300 and right 0.9 gives 2700, a crop 2400
            // wide. Fractions outside 0..1, or right not above left, make createBitmap throw into
            // the catch.
            int left = (int) Math.round(cropRect.left * image.getWidth());
            int top = (int) Math.round(cropRect.top * image.getHeight());
            int right = (int) Math.round(cropRect.right * image.getWidth());
            int bottom = (int) Math.round(cropRect.bottom * image.getHeight());
            Bitmap cropped = Bitmap.createBitmap(image, left, top, right - left, bottom - top);
            // Opening the stream truncates the original file. If the compress fails, the catch
            // deletes the partly written file.
            try (OutputStream out = new FileOutputStream(file)) {
                if (!cropped.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    throw new IOException("Cannot encode " + file.getName());
                }
            }
            Map<String, Object> answer = new HashMap<>();
            answer.put("path", file.getPath());
            // The reported size is the cropped size, not the decoded size.
            answer.put("width", cropped.getWidth());
            answer.put("height", cropped.getHeight());
            view.mainHandler.post(() -> result.success(answer));
        } catch (Exception e) {
            file.delete();
            view.mainHandler.post(() -> result.error("capture_failed", e.getMessage(), null));
        }
    }
}
