/*
 * Checks small forwarding classes, each of which passes one call on to a target: a completion
 * listener, a configuration consumer, a request slot, a load-event listener, a future completer,
 * camera teardown or player listeners. Most test callbacks append to the shared seen list, so each
 * test asserts exactly what arrived and in what order. Executors given as Runnable::run run work
 * inline, so results are visible as soon as the call returns.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Pair;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MergedCallbacksTest {
    /**
     * Collects whatever reaches the test callbacks; JUnit makes a new instance per test, so it
     * starts empty each time.
     */
    private final List<Object> seen = new ArrayList<>();

    @Test
    public void syncedDispatchTaskHandsTheTaskToTheListenerUnderTheLock() {
        // A one-slot array lets the listener lambda refer to the dispatcher it is being passed to.
        CompletionDispatcher[] dispatcher = new CompletionDispatcher[1];
        // Records the task only if the listener runs while the dispatcher's lock is held, and null
        // otherwise.
        dispatcher[0] = new CompletionDispatcher(Runnable::run, task -> seen.add(Thread.holdsLock(dispatcher[0].lock) ? task : null));
        ResultTask<String> task = new ResultTask<>();
        dispatcher[0].onComplete(task);
        assertEquals(List.of(task), seen);
    }

    @Test
    public void stateHolderStartsWithQuirksEnabledAndItsAdapterFeedsTheConsumer() {
        // Reads the value the singleton holds at startup.
        StateInfo state = (StateInfo) StateHolder.INSTANCE.state.state.getValue().value;
        assertTrue(state.enabledWhenDeviceHasQuirk);
        new StateHolder.ObserverToConsumerAdapter<Object>(seen::add).onNext(state);
        assertEquals(List.of(state), seen);
    }

    @Test
    public void consumerDispatcherHandsConfigurationChangesOnlyWhileTheParentIsAdded() {
        FragmentCoordinator coordinator = new FragmentCoordinator();
        coordinator.fragments.add(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration configuration) {
                seen.add(configuration);
            }

            @Override
            public void onLowMemory() {
            }
        });
        Configuration first = new Configuration();
        // Delivered while the parent counts as added; once parentAdded is false, the second
        // configuration is dropped.
        new ConsumerDispatcher(0, coordinator).accept(first);
        coordinator.parentAdded = false;
        new ConsumerDispatcher(0, coordinator).accept(new Configuration());
        assertEquals(List.of(first), seen);
    }

    @Test
    public void dispatchingConsumerMakesTheRequestCurrentAndPending() {
        CaptureStage stage = new CaptureStage();
        PendingRequest request = new PendingRequest();
        new DispatchingConsumer(0, stage).accept(request);
        assertSame(request, stage.currentRequest);
        // accept fills both the current request and the pending slot; a slot that already holds a
        // request makes it throw.
        assertSame(request, stage.pendingSlot.request);
        CaptureStage busy = new CaptureStage();
        busy.pendingSlot.request = request;
        assertThrows(IllegalStateException.class, () -> new DispatchingConsumer(0, busy).accept(new PendingRequest()));
    }

    @Test
    public void dispatchRunnableForwardsTheLoadEvent() {
        SourceRegistry registry = new SourceRegistry((window, period, info) -> seen.add(List.of(window, period, info)));
        MediaSourceBase.PeriodId period = new MediaSourceBase.PeriodId("p", 1L);
        LoadEventInfo info = new LoadEventInfo(4L, 100L);
        // The pair's first element supplies the window index and its second the period id; the
        // registry's listener gets them with the event info unchanged.
        new DispatchRunnable(registry.new EventForwarder(), Pair.create(3, period), info, 0).run();
        assertEquals(List.of(List.of(3, period, info)), seen);
    }

    @Test
    public void messageDispatcherCompletesTheFetchWithTheBufferProviderState() throws Exception {
        DataFetcher fetcher = new DataFetcher(Runnable::run);
        Object state = new Object();
        // The future resolves with the state object given to the fetch request.
        assertSame(state, CallbackToFutureAdapter.getFuture(new MessageDispatcher(0, fetcher.new FetchRequest(state))).get());
    }

    @Test
    public void pigeonMessageDispatcherReleasesTheCameraOnItsExecutor() throws Exception {
        CameraImpl camera = new CameraImpl(new CameraManagerWrapper(new CameraManagerAccess(RuntimeEnvironment.getApplication())), "0", new CameraExecutor());
        // Waits at most 5 s; release must set the flag and count exactly one release.
        camera.release().get(5, TimeUnit.SECONDS);
        assertTrue(camera.released);
        assertEquals(1, camera.releaseCounter.get());
    }

    @Test
    public void callbackAdapterSendsTheAudioSessionIdToRenderersAndListeners() {
        PlayerImpl player = new PlayerImpl(Looper.getMainLooper());
        player.listeners.add(new Player.Listener() {
            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {
                seen.add(audioSessionId);
            }
        });
        // The second argument, 7, reaches the listener and is the last element of entry 1 in
        // rendererMessages.
        new CallbackAdapter(0, player).onChanged(1, 7);
        assertEquals(List.of(7), seen);
        assertArrayEquals(new Object[]{2, 10, 7}, player.rendererMessages.get(1));
        // 500000 µs at 44100 Hz: 500000 * 44100 / 1000000 = 22050 samples.
        assertEquals(22050L, new CallbackAdapter(0, new StreamFormat(0, 0, 44100, 2, 16, 1000000L)).toSampleIndex(500000L));
    }

    @Test
    public void callbackDispatcherShutsCameraXDownOnceItsCamerasAreReleased() throws Exception {
        CameraXRuntime cameraX = new CameraXRuntime(new CameraExecutor());
        CameraImpl camera = new CameraImpl(null, "0", new CameraExecutor());
        cameraX.cameraRepository.cameras.put("0", camera);
        // Once the future completes, the camera must be released, the runtime shut down, its
        // monitor stopped, the repository emptied and its deinit future cleared.
        CallbackToFutureAdapter.getFuture(new CallbackDispatcher(1, cameraX)).get(5, TimeUnit.SECONDS);
        assertTrue(camera.released && cameraX.shutDown && !cameraX.monitor.running);
        assertTrue(cameraX.cameraRepository.cameras.isEmpty());
        assertNull(cameraX.cameraRepository.deinitFuture);
    }
}
