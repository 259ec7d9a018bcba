/*
 * Exercises PendingRecordingProxyApi against Recorder and PendingRecording from the unnamed
 * package. Options are applied to the pending recording in place, start() turns it into an
 * ActiveRecording and moves the Recorder's state, and recording events reach the listener through
 * the main looper. listen stores each event together with the thread it arrived on, so tests can
 * check both order and thread. Recorders built with Runnable::run run their work inline, which
 * keeps everything except listener delivery synchronous.
 */
package io.flutter.plugins.camerax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActiveRecording;
import unnamed.AudioCapabilities;
import unnamed.PendingRecording;
import unnamed.Recorder;
import unnamed.VideoRecordEvent;

@RunWith(RobolectricTestRunner.class)
public class PendingRecordingProxyApiTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test gets a fresh api and application, and RECORD_AUDIO is granted only inside the test
     * that needs it.
     */
    private final PendingRecordingProxyApi api = new PendingRecordingProxyApi(new ProxyApiRegistrar(app));
    private final List<VideoRecordEvent> events = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();

    private PendingRecording pending(Recorder recorder, String name) {
        return new PendingRecording(app, recorder, new File(app.getCacheDir(), name));
    }

    private void listen(VideoRecordEvent event) {
        events.add(event);
        threads.add(Thread.currentThread());
    }

    @Test
    public void audioNeedsRecordAudioAndAnAudioChannel() {
        PendingRecording recording = pending(new Recorder(Runnable::run, new AudioCapabilities(2)), "a.mp4");
        // Without RECORD_AUDIO the call returns the same pending recording and leaves audio off
        // rather than throwing.
        assertSame(recording, api.withAudioEnabled(recording, true));
        assertFalse(recording.audioEnabled);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        api.withAudioEnabled(recording, true);
        // Passing true enables audio and also makes the recording start muted.
        assertTrue(recording.audioEnabled && recording.initialMuted);
        assertTrue(api.asPersistentRecording(recording).persistent);

        PendingRecording silent = pending(new Recorder(Runnable::run, new AudioCapabilities(0)), "b.mp4");
        // A recorder whose audio capabilities report 0 channels refuses audio outright, even with
        // false, and leaves it disabled.
        assertThrows(IllegalStateException.class, () -> api.withAudioEnabled(silent, false));
        assertFalse(silent.audioEnabled);
    }

    @Test
    public void startGivesAnActiveRecordingWhoseEventsReachTheListenerOnTheMainThread() {
        Recorder recorder = new Recorder(Runnable::run, new AudioCapabilities(2));
        ActiveRecording recording = api.start(pending(recorder, "a.mp4"), this::listen);
        assertFalse(recording.closed);
        assertEquals(Recorder.State.RECORDING, recorder.state);
        // The START event is posted rather than delivered inline, so nothing arrives before the
        // main looper runs.
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoRecordEvent.START, events.get(0).type);
        assertEquals(recording.recordingId, events.get(0).recordingId);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));

        // A recorder takes one recording at a time, so a second start while recording throws.
        assertThrows(IllegalStateException.class, () -> api.start(pending(recorder, "b.mp4"), this::listen));
        recording.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoRecordEvent.FINALIZE, events.get(1).type);
        ActiveRecording next = api.start(pending(recorder, "c.mp4"), this::listen);
        // Ids keep growing across starts on this recorder: with one rejected start in between, the
        // next id is expected to be two above the first.
        assertEquals(recording.recordingId + 2, next.recordingId);
    }

    @Test
    public void anOutputThatCannotBeOpenedFinalizesAtOnceWithTheError() {
        Recorder recorder = new Recorder(Runnable::run, new AudioCapabilities(2));
        // The missing directory means the output file cannot be opened.
        ActiveRecording recording = api.start(pending(recorder, "missing/a.mp4"), this::listen);
        assertTrue(recording.closed);
        // The recording is already closed and the recorder back to IDLING when start returns, but
        // the FINALIZE event with error 5 still arrives only through the looper.
        assertEquals(Recorder.State.IDLING, recorder.state);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoRecordEvent.FINALIZE, events.get(0).type);
        assertEquals(5, events.get(0).error);
    }
}
