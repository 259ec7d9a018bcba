/*
 * Drives the camera platform view end to end. open starts the app, optionally grants the camera
 * permission, has the engine's registered factory create view 7 and lays it out; the tests then
 * talk to the view through a method channel and an event channel whose names end in that id. The
 * camera is bound only once permission is granted and the layout is landscape, and until then
 * calls such as setFlashEnabled and capture reply with errors. analyse feeds synthetic sensor
 * frames to the view and reads back the issues and upright corners it sends.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.brivafen.shanyujun.AppStart;
import com.brivafen.shanyujun.DartSide;
import com.brivafen.shanyujun.MainActivity;

import io.flutter.plugin.common.FlutterException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OfficialIdentifierCameraViewTest {
    private static final String METHOD = "com.brivafen.shanyujun/official_identifier_camera/method/7";
    private static final String EVENT = "com.brivafen.shanyujun/official_identifier_camera/event/7";

    private MainActivity activity;
    private DartSide dart;
    private OfficialIdentifierCameraView view;

    /** Starts the app and has the engine create view 7, laid out width x height. */
    private void open(boolean cameraGranted, int width, int height) {
        activity = AppStart.start();
        if (cameraGranted) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        dart = new DartSide(activity.getFlutterEngine());
        view = (OfficialIdentifierCameraView) activity.getFlutterEngine().getPlatformViewsController().getRegistry()
                .getFactory("com.brivafen.shanyujun/official_identifier_camera").create(activity, 7, null);
        view.getView().layout(0, 0, width, height);
        // Idling the main looper runs anything the layout posted, such as binding the camera.
        shadowOf(getMainLooper()).idle();
    }

    private Object call(String method, Object arguments) throws InterruptedException {
        DartSide.Pending pending = dart.call(METHOD, method, arguments);
        // Polls up to 500 times at 10 ms, about 5 s, for the reply; get then returns it, or throws
        // FlutterException for an error reply, which callError turns into a return value.
        for (int i = 0; i < 500 && !pending.isDone(); i++) {
            Thread.sleep(10);
        }
        return pending.get();
    }

    private static String errorCode(Object reply) {
        return reply instanceof FlutterException ? ((FlutterException) reply).code : null;
    }

    private Object callError(String method, Object arguments) throws InterruptedException {
        try {
            return call(method, arguments);
        } catch (FlutterException e) {
            return e;
        }
    }

    private static Map<String, Object> crop(double left, double top, double right, double bottom) {
        return Map.of("cropRect", Map.of("left", left, "top", top, "right", right, "bottom", bottom));
    }

    /** Feeds one 640x480 sensor frame (gray, with a bright rectangle if given) and waits for its event. */
    private Map<?, ?> analyse(int left, int top, int right, int bottom) throws InterruptedException {
        // Listens before feeding so the frame's event cannot be missed.
        List<Object> events = dart.listen(EVENT, null);
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(60, 60, 60));
        // Fills the half-open rectangle [left, right) x [top, bottom) with bright grey over the
        // dark grey frame; an empty rectangle leaves the frame flat.
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                frame.setPixel(x, y, Color.rgb(200, 200, 200));
            }
        }
        view.cameraControl.feed(frame);
        // Idles the main looper between sleeps so posted events get delivered, giving up after
        // about 5 s.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return (Map<?, ?>) events.get(0);
    }

    @Test
    public void landscapeViewWithCameraGrantedBindsTheCamera() {
        open(true, 400, 200);
        // A completed torch future shows that a camera is bound.
        assertTrue(view.cameraControl.getCameraControl().enableTorch(false).isDone());
        assertTrue(view.imageCapture != null && view.cameraProvider != null);
    }

    @Test
    public void withoutCameraPermissionTheErrorWaitsForTheListener() {
        open(false, 400, 200);
        assertNull(view.cameraControl);
        List<Object> events = dart.listen(EVENT, null);
        // The permission error is held until a listener subscribes, then sent to it, and
        // pendingError is cleared.
        assertEquals("camera_permission_denied", errorCode(events.get(0)));
        assertNull(view.pendingError);
    }

    @Test
    public void portraitLayoutWaitsForALandscapeOne() {
        open(true, 200, 400);
        assertNull(view.cameraControl);
        // Laying out in landscape again and idling binds the camera late.
        view.getView().layout(0, 0, 400, 200);
        shadowOf(getMainLooper()).idle();
        assertTrue(view.cameraControl != null);
    }

    @Test
    public void setFlashEnabledSwitchesTheTorch() throws InterruptedException {
        open(true, 400, 200);
        assertNull(call("setFlashEnabled", Map.of("enabled", true)));
        assertTrue(view.cameraControl.getCameraControl().isTorchOn());
        // Null arguments count as disabled, so the torch goes off.
        assertNull(call("setFlashEnabled", null));
        assertFalse(view.cameraControl.getCameraControl().isTorchOn());
    }

    @Test
    public void setFlashEnabledFailsWithoutABoundCamera() throws InterruptedException {
        open(true, 200, 400);
        // In portrait the camera is unbound, giving camera_not_ready; after binding, unbindAll
        // makes the torch call itself fail, giving flash_failed.
        assertEquals("camera_not_ready", errorCode(callError("setFlashEnabled", Map.of("enabled", true))));
        view.getView().layout(0, 0, 400, 200);
        shadowOf(getMainLooper()).idle();
        view.cameraProvider.unbindAll();
        assertEquals("flash_failed", errorCode(callError("setFlashEnabled", Map.of("enabled", true))));
    }

    @Test
    public void captureAnswersTheCroppedJpeg() throws InterruptedException {
        open(true, 400, 200);
        // Crop fractions apply to the upright image: (0.9 - 0.1) * 480 = 384 wide and (0.75 -
        // 0.25) * 240 = 120 high.
        Map<?, ?> answer = (Map<?, ?>) call("capture", crop(0.1, 0.25, 0.9, 0.75));
        // The viewport keeps 240x480 of the 640x480 sensor frame, turned upright to 480x240.
        assertEquals(384, answer.get("width"));
        assertEquals(120, answer.get("height"));
        File file = new File((String) answer.get("path"));
        // The JPEG goes to the activity's cache directory, and reading it back confirms the
        // reported size.
        assertEquals(activity.getCacheDir(), file.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(file.getPath());
        assertEquals(384, jpeg.getWidth());
        assertEquals(120, jpeg.getHeight());
    }

    @Test
    public void captureRejectsAMissingOrTooSmallCropFirst() throws InterruptedException {
        open(true, 200, 400);
        // The crop is checked before camera readiness: the view is unbound in portrait, yet a
        // missing, 0.1-wide or NaN rect reports invalid_crop_rect, and only the full rect gets as
        // far as camera_not_ready.
        assertEquals("invalid_crop_rect", errorCode(callError("capture", null)));
        assertEquals("invalid_crop_rect", errorCode(callError("capture", crop(0.2, 0.2, 0.3, 0.9))));
        assertEquals("invalid_crop_rect", errorCode(callError("capture", crop(0.0, 0.0, Double.NaN, 1.0))));
        assertEquals("camera_not_ready", errorCode(callError("capture", crop(0.0, 0.0, 1.0, 1.0))));
    }

    @Test
    public void disposeDetachesTheChannelsAndStopsTheExecutors() throws InterruptedException {
        open(true, 400, 200);
        // dispose replies null; afterwards both channels are gone, both executors are shut down
        // and the camera control is dropped.
        assertNull(call("dispose", null));
        assertFalse(activity.getFlutterEngine().getDartExecutor().getChannels().contains(METHOD));
        assertFalse(activity.getFlutterEngine().getDartExecutor().getChannels().contains(EVENT));
        assertTrue(view.cameraExecutor.isShutdown() && view.ioExecutor.isShutdown());
        assertNull(view.cameraControl);
    }

    @Test
    public void aCardLikeFrameSendsIssuesTurnedCornersAndVersion() throws InterruptedException {
        open(true, 400, 200);
        // A 120x190 bright block at x 260..380, y 145..335 of the 640x480 frame.
        Map<?, ?> event = analyse(260, 145, 380, 335);
        assertEquals(Collections.emptyList(), event.get("issues"));
        assertEquals("android-luma-v2", event.get("detectorVersion"));
        // Sensor corners (14/60, 36/120) .. (45/60, 84/120) of the 240x480 viewport crop, turned 90 degrees.
        List<?> corners = (List<?>) event.get("corners");
        // Turning upright maps sensor (x, y) to (1 - y, x): the top edge 36/120 = 0.3 becomes 0.7
        // across and the bottom 84/120 = 0.7 becomes 0.3, while the sensor x range 14/60..45/60
        // becomes the downward range 14/60..0.75.
        double[][] expected = {{0.7, 14 / 60.0}, {0.7, 0.75}, {0.3, 0.75}, {0.3, 14 / 60.0}};
        for (int i = 0; i < 4; i++) {
            List<?> corner = (List<?>) corners.get(i);
            assertEquals(expected[i][0], (Double) corner.get(0), 1e-9);
            assertEquals(expected[i][1], (Double) corner.get(1), 1e-9);
        }
    }

    @Test
    public void aFlatFrameSendsNoCard() throws InterruptedException {
        open(true, 400, 200);
        // With no rectangle the frame is uniform, which yields the NO_CARD issue and no corners.
        Map<?, ?> event = analyse(0, 0, 0, 0);
        assertEquals(Arrays.asList("NO_CARD"), event.get("issues"));
        assertEquals(Collections.emptyList(), event.get("corners"));
    }
}
