/*
 * Card-detection analyzer for the identifier camera. It copies the luma plane of each frame and
 * runs CardDetector on it within the frame's crop rectangle. It then posts the issues, the corners
 * rotated by the frame's rotation, and the detector version to the view's event sink on the main
 * handler. The frame is closed in finally even when detection throws.
 */
package unnamed;

import android.graphics.Rect;

import androidx.camera.core.ImageProxy;

import io.flutter.plugin.common.EventChannel;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/** Runs the card detector on each analysis frame's luma plane and sends the result as an event. */
public final class FrameAnalyzer implements FrameAnalysis.Analyzer {
    public final OfficialIdentifierCameraView view;

    public FrameAnalyzer(OfficialIdentifierCameraView view) {
        this.view = view;
    }

    @Override
    public void analyze(ImageProxy image) {
        try {
            // Plane 0 is the Y plane of a YUV frame. Row and pixel strides are passed on so the
            // detector can index rows that carry padding.
            ImageProxy.PlaneProxy luma = image.getPlanes()[0];
            ByteBuffer buffer = luma.getBuffer();
            // The bytes are copied out because the plane's buffer is released when the image is
            // closed below.
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            Rect crop = image.getCropRect();
            CardDetector.DetectionResult detection = CardDetector.detectCard(bytes, image.getWidth(), image.getHeight(),
                    luma.getRowStride(), luma.getPixelStride(), crop.left, crop.top, crop.right, crop.bottom);
            Map<String, Object> event = new HashMap<>();
            event.put("issues", detection.issues);
            // Corners go through rotatePoints with the frame's rotation degrees before they are
            // sent.
            event.put("corners", OfficialIdentifierCameraView.rotatePoints(detection.corners, image.getImageInfo().getRotationDegrees()));
            event.put("detectorVersion", detection.detectorVersion);
            // The sink is read on the main thread at delivery time, so an event for a frame
            // analysed while no listener is attached is dropped.
            view.mainHandler.post(() -> {
                EventChannel.EventSink sink = view.eventSink;
                if (sink != null) {
                    sink.success(event);
                }
            });
        } finally {
            // Closing the frame lets the analysis use case deliver the next one; without it the
            // frame stream stalls.
            image.close();
        }
    }
}
