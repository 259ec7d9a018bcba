/*
 * Tests two camera-control tasks by running them synchronously and reading the futures they
 * complete. ZoomTask clamps a requested ratio, applies it to the current target reached through a
 * chain of objects, and completes its owner future. completeWith carries an input future's
 * failure, cancellation or value over to that owner. ExposureCompensationTask runs through
 * CallbackToFutureAdapter against a CaptureControl whose listener list and requested index show
 * what each request left behind, while ExposureState is shared between the control and the camera.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraXTasksTest {

    /**
     * Wires the source through a ZoomControl, session, handle and value holder, so the controller
     * reaches the target only through that chain; maxRatio caps the request and ratio is the
     * request.
     */
    private static ZoomRequest zoom(ZoomTargetSource source, float maxRatio, float ratio) {
        ControlSession session = new ControlSession(new ZoomControl(source));
        ControlHandle handle = new ControlHandle(new ControlHandle.Binding(session));
        return new ZoomRequest(new ZoomController(new ValueHolder(handle), maxRatio), ratio);
    }

    /**
     * ZoomTask.run completes the owner before it returns, so get() here does not block and yields
     * the clamped ratio or the owner's failure.
     */
    private static Object zoomTo(ZoomTargetSource source, float maxRatio, float ratio) throws Exception {
        TaskFuture<Object> owner = new TaskFuture<>();
        new ZoomTask(owner, zoom(source, maxRatio, ratio)).run();
        return owner.get();
    }

    @Test
    public void zoomAppliesTheRatioToTheCurrentTargetAndCompletesItsFuture() throws Exception {
        float[] set = {-1f};
        ScalableZoomTarget target = ratio -> set[0] = ratio;
        // A request of 6 against a maximum of 4 both reports and sets the capped 4.
        assertEquals(4f, zoomTo(() -> target, 4f, 6f));
        assertEquals(4f, set[0], 0f);
        assertEquals(3f, zoomTo(() -> target, 4f, 3f));
        assertEquals(3f, set[0], 0f);
        // Below 1 is raised to 1; a maximum of 0 never caps.
        assertEquals(1f, zoomTo(() -> target, 0f, 0.5f));
        assertEquals(9f, zoomTo(() -> target, 0f, 9f));
        // No current target: the ratio is reported, nothing is set. No target source: 0.
        assertEquals(2f, zoomTo(() -> null, 4f, 2f));
        // The target still holds 9 from the previous zoom, which shows that the null target was
        // never called.
        assertEquals(9f, set[0], 0f);
        assertEquals(0f, zoomTo(null, 4f, 2f));
    }

    @Test
    public void zoomPassesOnAFailedOrCancelledFutureAndCompletesItsOwnerOnce() throws Exception {
        IOException cause = new IOException("no camera");
        TaskFuture<Object> failed = new TaskFuture<>();
        // The request can be null because completeWith only forwards the given future's outcome to
        // the owner.
        new ZoomTask(failed, null).completeWith(new CompletedFuture(null) {
            @Override
            public Object get() throws ExecutionException {
                throw new ExecutionException(cause);
            }
        });
        try {
            failed.get();
            fail();
        } catch (ExecutionException e) {
            // The owner fails with the very same cause, not with a rewrapped one.
            assertSame(cause, e.getCause());
        }

        CompletedFuture cancelledInput = new CompletedFuture(null) {
            @Override
            public boolean isCancelled() {
                return true;
            }

            @Override
            public Object get() {
                throw new CancellationException();
            }
        };
        TaskFuture<Object> cancelled = new TaskFuture<>();
        new ZoomTask(cancelled, null).completeWith(cancelledInput);
        // A cancelled input cancels the owner instead of failing it with the
        // CancellationException.
        assertTrue(cancelled.isCancelled());

        TaskFuture<Object> nullResult = new TaskFuture<>();
        new ZoomTask(nullResult, null).completeWith(new CompletedFuture(null));
        assertTrue(nullResult.isDone());
        assertNull(nullResult.get());

        TaskFuture<Object> done = new TaskFuture<>();
        // An owner that is already cancelled stays cancelled, and the later value 5 is dropped.
        done.cancel(false);
        new ZoomTask(done, null).completeWith(new CompletedFuture(5f));
        assertTrue(done.isCancelled());
    }

    private static ListenableFuture<Object> setExposure(ExposureControl control, int index) {
        // The index is written to the shared state under its lock before the task runs, since the
        // task may reset it; the string returned below only labels the future.
        synchronized (control.exposureState.lock) {
            control.exposureState.compensationIndex = index;
        }
        return CallbackToFutureAdapter.getFuture(completer -> {
            new ExposureCompensationTask(control, completer, index).run();
            return "setExposureCompensationIndex";
        });
    }

    /**
     * Expects the future to fail with an OperationCanceledException that carries exactly this
     * message.
     */
    private static void assertCancelled(Future<?> future, String message) throws Exception {
        try {
            future.get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof CameraControlStatus.OperationCanceledException);
            assertEquals(message, e.getCause().getMessage());
        }
    }

    @Test
    public void exposureIndexIsAppliedAndANewerRequestCancelsTheOneInFlight() throws Exception {
        ExposureState state = new ExposureState();
        CaptureControl camera = new CaptureControl(state);
        ExposureControl exposure = new ExposureControl(camera, state);
        exposure.active = true;

        ListenableFuture<Object> first = setExposure(exposure, 1);
        assertEquals(1, camera.requestExposureIndex);
        ListenableFuture<Object> second = setExposure(exposure, 2);
        // Starting the second request cancels the first and removes the first request's
        // capture-result listener, which leaves one.
        assertCancelled(first, "Cancelled by another setExposureCompensationIndex()");
        assertEquals(1, camera.captureResultListeners.size());
        assertEquals(2, camera.requestExposureIndex);

        // Completing a capture resolves the request in flight with its index 2 and drops its
        // listener.
        camera.onCaptureCompleted();
        assertEquals(2, second.get());
        assertTrue(camera.captureResultListeners.isEmpty());
    }

    @Test
    public void exposureOnAnInactiveCameraResetsTheIndexAndFails() throws Exception {
        ExposureState state = new ExposureState();
        CaptureControl camera = new CaptureControl(state);
        ExposureControl exposure = new ExposureControl(camera, state);

        // setExposure stores 3 first; the inactive camera then fails the request and sets the
        // index back to 0 without registering a listener.
        assertCancelled(setExposure(exposure, 3), "Camera is not active.");
        assertEquals(0, state.compensationIndex);
        assertTrue(camera.captureResultListeners.isEmpty());
    }
}
