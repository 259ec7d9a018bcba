// Stand-in for CameraX's Camera: the device camera. A caller feeds it what it sees (feed); the
// bound preview shows it, the analysis gets it as a luma frame, a capture writes it as a JPEG.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.view.Surface;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class CameraHandle {
    /**
     * Fixed at 90 here, while a real camera reports its own sensor orientation.
     */
    private static final int SENSOR_ORIENTATION = 90;

    private final TorchControl cameraControl = new TorchControl(this);
    PreviewUseCase preview;
    PhotoCapture capture;
    FrameAnalysis analysis;
    PreviewViewPort viewPort;
    /**
     * Until feed is called, captures and analysis see this empty 640x480 bitmap, while CameraX
     * delivers what the sensor sees.
     */
    private Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);

    public TorchControl getCameraControl() {
        return cameraControl;
    }

    boolean isActive() {
        return preview != null || capture != null || analysis != null;
    }

    /** The sensor sees this frame (in the sensor's orientation) from now on. */
    public void feed(Bitmap image) {
        frame = image;
        PreviewUseCase boundPreview = preview;
        if (boundPreview != null && boundPreview.surfaceProvider != null) {
            boundPreview.surfaceProvider.onFrame(image);
        }
        FrameAnalysis boundAnalysis = analysis;
        if (boundAnalysis != null) {
            boundAnalysis.deliver(lumaFrame(image, rotationDegrees(boundAnalysis.targetRotation)));
        }
    }

    /** The clockwise turn that makes a sensor frame upright on a display at this Surface rotation. */
    static int rotationDegrees(int targetRotation) {
        int display = targetRotation == Surface.ROTATION_90 ? 90 : targetRotation == Surface.ROTATION_180 ? 180
                : targetRotation == Surface.ROTATION_270 ? 270 : 0;
        return (SENSOR_ORIENTATION - display + 360) % 360;
    }

    private Rect cropRect(int width, int height, int rotationDegrees) {
        return viewPort == null ? new Rect(0, 0, width, height) : viewPort.cropRect(width, height, rotationDegrees);
    }

    /** The viewport's part of the current frame as JPEG, its turn in the EXIF orientation. */
    void writeJpeg(File file, int targetRotation) throws IOException {
        Bitmap image = frame;
        int degrees = rotationDegrees(targetRotation);
        Rect crop = cropRect(image.getWidth(), image.getHeight(), degrees);
        Bitmap visible = Bitmap.createBitmap(image, crop.left, crop.top, crop.width(), crop.height());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!visible.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("JPEG encoding failed");
            }
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(degrees == 90 ? ExifInterface.ORIENTATION_ROTATE_90
                : degrees == 180 ? ExifInterface.ORIENTATION_ROTATE_180
                : degrees == 270 ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_NORMAL));
        exif.saveAttributes();
    }

    /**
     * Builds a single luma plane from the bitmap, while CameraX analysis gives the camera's three
     * YUV planes.
     */
    private ImageProxy lumaFrame(Bitmap image, int rotationDegrees) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luma = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            luma[i] = (byte) ((77 * Color.red(p) + 150 * Color.green(p) + 29 * Color.blue(p)) >> 8);
        }
        Rect crop = cropRect(width, height, rotationDegrees);
        ImageProxy.PlaneProxy plane = new ImageProxy.PlaneProxy() {
            public int getRowStride() { return width; }
            public int getPixelStride() { return 1; }
            public ByteBuffer getBuffer() { return ByteBuffer.wrap(luma); }
        };
        ImageInfo info = () -> rotationDegrees;
        return new ImageProxy() {
            // Closing does nothing here, unlike CameraX, where close releases the image so that
            // the next frame can come.
            public void close() { }
            public Rect getCropRect() { return crop; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public PlaneProxy[] getPlanes() { return new PlaneProxy[]{plane}; }
            public ImageInfo getImageInfo() { return info; }
        };
    }
}
