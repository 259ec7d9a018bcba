/*
 * Routes callbacks of five interfaces to one target object: an integer value change goes to
 * renderers and listeners, a capture session start is completed, a time is mapped to a sample
 * index, SEI data is handed to caption outputs, and a video size is reported to a listener.
 */
package unnamed;

import androidx.core.util.Preconditions;

import java.util.ArrayList;

/**
 * One adapter for many callback interfaces. Each method casts target to the type it expects, and
 * no method consults id, so a call through an interface that does not match target
 * fails with ClassCastException.
 */
public final class CallbackAdapter implements Transformer, CallbackHost.Callback, EventHooks.Listener, BinarySearchBase.TimestampConverter, SeiQueue.Consumer {
    public final int id;
    public final Object target;

    public CallbackAdapter(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        PlayerImpl player = (PlayerImpl) this.target;
        ((Integer) oldValue).intValue();
        Integer value = (Integer) newValue;
        int intValue = value;
        player.checkThread();
        // The same message type 10 with the new value goes to targets 1 and 2, then event 21 is
        // queued and flushed at once.
        player.sendRendererMessage(1, 10, value);
        player.sendRendererMessage(2, 10, value);
        player.listeners.queueAndFlush(21, new ValueChangedEvent(intValue));
    }

    @Override
    public Object apply(Object value) {
        ProcessingCaptureSession session = (ProcessingCaptureSession) this.target;
        Object ignored = (Void) value;

        CaptureSession captureSession = session.captureSession;
        // Only a session still in SESSION_INITIALIZED is advanced; in any other state apply does
        // nothing and returns null, so a repeated start is ignored.
        if (session.processorState == ProcessingCaptureSession.SessionState.SESSION_INITIALIZED) {
            ArrayList surfaces = new ArrayList();
            for (DeferrableSurface surface : session.initialConfig.getSurfaces()) {
                // A surface of any other kind makes checkArgument throw IllegalArgumentException
                // before the request processor is built.
                Preconditions.checkArgument(surface instanceof ProcessorSurface, "Surface must be SessionProcessorSurface");
                surfaces.add((ProcessorSurface) surface);
            }
            session.requestProcessor = new RequestProcessor(captureSession, surfaces);
            Logger.debug("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + session.instanceId + ")");
            session.sessionProcessor.onCaptureSessionStart();
            session.processorState = ProcessingCaptureSession.SessionState.ON_CAPTURE_SESSION_STARTED;
            SessionSettings sessionConfig = session.sessionConfig;
            if (sessionConfig != null) {
                session.setSessionConfig(sessionConfig);
            }
            // Requests held back before the start are issued now and then cleared, so they are not
            // sent a second time.
            if (session.pendingRequests != null) {
                session.issueCaptureRequests(session.pendingRequests);
                session.pendingRequests = null;
            }
        }
        return null;
    }

    @Override
    public long toSampleIndex(long timeUs) {
        StreamFormat metadata = (StreamFormat) target;
        // Example: at 44100 samples per second, 500000 us gives 22050; results are clamped to 0
        // through totalSamples - 1.
        return Util.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }

    @Override
    public void consume(long presentationTimeUs, ParsableByteArray data) {
        CaptionUtil.consume(presentationTimeUs, data, ((SeiReader) target).outputs);
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onVideoSizeChanged((VideoSize) this.target);
    }
}
