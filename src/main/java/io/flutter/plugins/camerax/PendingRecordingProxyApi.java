/*
 * Backs the pending-recording API for a camera plugin, mutating a PendingRecording in place and
 * turning it into an ActiveRecording. withAudioEnabled and asPersistentRecording set flags on the
 * same instance and return it, so they must be called before start reads them. start claims a
 * recording id and moves the shared Recorder into PENDING_RECORDING while holding recorder.lock.
 * It then, outside the lock, either returns a recording handle, finalizes a failed one, or reports
 * that a recording already exists.
 */
package io.flutter.plugins.camerax;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.util.Preconditions;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;

import unnamed.ActiveRecording;
import unnamed.AudioCapabilities;
import unnamed.DispatchTask;
import unnamed.ErrorReporter;
import unnamed.FailureTask;
import unnamed.Logger;
import unnamed.PendingRecording;
import unnamed.PendingRecordingSession;
import unnamed.RecordEventListenerWrapper;
import unnamed.Recorder;

class PendingRecordingProxyApi extends PigeonApiPendingRecording {
    public PendingRecordingProxyApi(ProxyApiRegistrar pigeonRegistrar) {
        super(pigeonRegistrar);
    }

    @Override
    public PendingRecording asPersistentRecording(PendingRecording pigeonInstance) {
        // Mutates the given instance rather than copying it, so the flag is seen by the later
        // start call on that same object.
        pigeonInstance.persistent = true;
        return pigeonInstance;
    }

    @Override
    public ProxyApiRegistrar getPigeonRegistrar() {
        return super.getPigeonRegistrar();
    }

    @Override
    public ActiveRecording start(PendingRecording pigeonInstance, VideoRecordEventListener listener) {
        // Listener callbacks are delivered on the registrar context's main executor, which is
        // stored on the pending recording before the session is built from it.
        Executor executor = getPigeonRegistrar().getContext().getMainExecutor();
        Objects.requireNonNull(listener);
        RecordEventListenerWrapper eventListener = new RecordEventListenerWrapper(listener);
        Objects.requireNonNull(pigeonInstance);
        Objects.requireNonNull(executor);
        pigeonInstance.listenerExecutor = executor;
        pigeonInstance.eventListener = eventListener;
        Recorder recorder = pigeonInstance.recorder;
        long recordingId;
        int error;
        IOException errorCause;
        PendingRecordingSession existingRecording;
        synchronized (recorder.lock) {
            // Every start takes a new id even when it later fails, e.g. lastRecordingId 4 becomes
            // 5 and the next call gets 6; doing it under the lock keeps concurrent starts from
            // sharing an id.
            recordingId = recorder.lastRecordingId + 1L;
            recorder.lastRecordingId = recordingId;
            // The pending states already hold a pendingRecord, and RECORDING and PAUSED an
            // activeRecord, so those states only report the existing recording.
            switch (recorder.state) {
                case CONFIGURING:
                case IDLING:
                case STOPPING:
                case RESETTING:
                case ERROR: {
                    // Only IDLING asserts that no record is held; the other states in this group
                    // may still hold an active record while a new one is queued as pending.
                    if (recorder.state == Recorder.State.IDLING) {
                        Preconditions.checkState(recorder.activeRecord == null && recorder.pendingRecord == null,
                                "Expected recorder to be idle but a recording is either pending or in progress.");
                    }
                    existingRecording = null;
                    // Error code kept when preparing the recording fails
                    error = 5;
                    errorCause = null;
                    try {
                        PendingRecordingSession session = new PendingRecordingSession(
                                pigeonInstance.outputOptions,
                                pigeonInstance.listenerExecutor,
                                pigeonInstance.eventListener,
                                pigeonInstance.audioEnabled,
                                pigeonInstance.persistent,
                                recordingId);
                        session.muted.set(pigeonInstance.initialMuted);
                        // If initialize throws, pendingRecord and the state are left as they were,
                        // and error keeps its earlier value so the failure path below runs.
                        session.initialize(pigeonInstance.context);
                        recorder.pendingRecord = session;
                        Recorder.State state = recorder.state;
                        // All three branches end in PENDING_RECORDING, but only IDLING and ERROR
                        // also queue work on the recorder's sequential executor, so that work runs
                        // after the lock is released.
                        if (state == Recorder.State.IDLING) {
                            recorder.setState(Recorder.State.PENDING_RECORDING);
                            recorder.sequentialExecutor.execute(new DispatchTask(5, recorder));
                        } else if (state == Recorder.State.ERROR) {
                            recorder.setState(Recorder.State.PENDING_RECORDING);
                            recorder.sequentialExecutor.execute(new FailureTask(7, recorder));
                        } else {
                            recorder.setState(Recorder.State.PENDING_RECORDING);
                        }
                        // Reached only when session setup succeeded; this clears the failure code
                        // so the caller gets a normal recording.
                        error = 0;
                    } catch (IOException e) {
                        errorCause = e;
                    }
                    break;
                }
                case PENDING_RECORDING:
                case PENDING_PAUSED:
                    existingRecording = Objects.requireNonNull(recorder.pendingRecord);
                    error = 0;
                    errorCause = null;
                    break;
                case RECORDING:
                case PAUSED:
                    existingRecording = recorder.activeRecord;
                    error = 0;
                    errorCause = null;
                    break;
                default:
                    existingRecording = null;
                    error = 0;
                    errorCause = null;
                    break;
            }
        }
        // A non-null existing recording means the recorder was already busy, which falls through
        // to the failure report below.
        if (existingRecording == null) {
            ActiveRecording recording;
            if (error != 0) {
                Logger.warn("Recorder", "Recording was started when the Recorder had encountered error " + errorCause);
                // The failed session is built afresh rather than reused, because the one that
                // threw during initialize was never stored; finalizing it here, outside the lock,
                // passes the kept error code to the recorder.
                Recorder.RecordingRecord failedRecord = new PendingRecordingSession(
                        pigeonInstance.outputOptions,
                        pigeonInstance.listenerExecutor,
                        pigeonInstance.eventListener,
                        pigeonInstance.audioEnabled,
                        pigeonInstance.persistent,
                        recordingId);
                failedRecord.muted.set(pigeonInstance.initialMuted);
                recorder.finalizePendingRecording(failedRecord, error);
                // The last argument marks this handle as belonging to a recording that already
                // failed; the success branch passes false.
                recording = new ActiveRecording(pigeonInstance.recorder, recordingId, pigeonInstance.outputOptions, true);
            } else {
                recording = new ActiveRecording(pigeonInstance.recorder, recordingId, pigeonInstance.outputOptions, false);
            }
            return recording;
        }
        // Reached only when a pending or active record already existed; the null return applies if
        // fail returns normally.
        ErrorReporter.fail("A recording is already in progress. Previous recordings must be stopped before a new recording can be started.");
        return null;
    }

    @Override
    public PendingRecording withAudioEnabled(PendingRecording pigeonInstance, boolean initialMuted) {
        // Without the permission on the registrar context the instance is returned unchanged, so
        // audio stays off silently and nothing throws.
        if (ContextCompat.checkSelfPermission(getPigeonRegistrar().getContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            // A second check against the recording's own context; PermissionChecker can report
            // denial even when the plain permission check passed, and that case throws
            // SecurityException.
            if (PermissionChecker.checkSelfPermission(pigeonInstance.context, "android.permission.RECORD_AUDIO") == PermissionChecker.PERMISSION_DENIED) {
                throw new SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.");
            }
            // A recorder whose audio spec reports zero channels cannot record sound, and
            // checkState throws IllegalStateException before any flag is set.
            Preconditions.checkState(
                    ((AudioCapabilities) Recorder.getObservableValue(pigeonInstance.recorder.mediaSpec)).getAudioSpec().getChannelCount() != 0,
                    "The Recorder this recording is associated to doesn't support audio.");
            pigeonInstance.audioEnabled = true;
            pigeonInstance.initialMuted = initialMuted;
            return pigeonInstance;
        }
        return pigeonInstance;
    }
}
