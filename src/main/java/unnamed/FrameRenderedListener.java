/*
 * Relays MediaCodec frame-rendered callbacks to callback. Below Android R, it posts message 0 to
 * callback's handler at the front of the queue; on R and later it calls handleFrameRendered
 * directly.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
	public final VideoCodecRenderer.FrameRenderedHandler callback;

	public FrameRenderedListener(CodecAdapter owner, VideoCodecRenderer.FrameRenderedHandler callback) {
		this.callback = callback;
	}

	@Override
	public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
		Handler handler = callback.handler;
		// Example: 4294967301 microseconds is sent as arg1 1 and arg2 5.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			// Split the 64-bit timestamp into the message's two int arguments
			handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
			return;
		}
		callback.handleFrameRendered(presentationTimeUs);
	}
}
