/*
 * One callback class that serves several interfaces. Each method casts target to the single type
 * that method needs: a Recorder for the surface callback, a CameraImpl for the completer resolver,
 * a SeiReader for the SEI consumer, and a PlayerImpl for the listener invocation. An instance
 * therefore works only through the interface that matches its target, and any other pairing fails
 * with ClassCastException.
 */
package unnamed;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Shared callback object: the interfaces forward to {@code target}.
 */
public final class ForwardingCallbacks implements
        CallbackToFutureAdapter.Resolver,
        SurfaceSource.Callback,
        VideoOutput.SurfaceListener,
        SeiQueue.Consumer,
        CallbackHost.Callback {

    /**
     * Fixed at construction; the callbacks ignore it and assume a fixed target type.
     */
    public final int kind;
    public final Object target;

    public ForwardingCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSurface(Surface surface) {
        ((Recorder) target).setSurface(surface);
    }

    /**
     * Hands the request to the coordinator's executor and returns a tag. getAndIncrement yields
     * the value before incrementing, so each call gets a distinct counter value.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer request) {
        // The completer is not completed here; it goes to the camera's executor inside an
        // IndexedRunnable with index 0.
        final CameraImpl self = (CameraImpl) target;
        self.executor.execute(new IndexedRunnable(0, self, request));
        // The returned string is the adapter's debug tag. For example, counter value 3 gives
        // "Release[request=3]" and leaves 4 for the next call.
        return "Release[request=" + self.releaseCounter.getAndIncrement() + "]";
    }

    @Override
    public void consume(long presentationTimeUs, ParsableByteArray data) {
        // The payload and its timestamp go to CaptionUtil.consume together with the reader's
        // outputs.
        CaptionUtil.consume(presentationTimeUs, data, ((SeiReader) target).outputs);
    }

    /**
     * The listener argument is cast, not the target; every listener receives the target's current
     * availableCommands.
     */
    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onAvailableCommandsChanged(((PlayerImpl) target).availableCommands);
    }
}
