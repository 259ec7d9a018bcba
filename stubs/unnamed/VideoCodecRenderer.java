// Stands in for media3's MediaCodecVideoRenderer: here only its frame-rendered handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class VideoCodecRenderer {
    /** Takes codec frame-rendered events, directly or as message 0 with the time split in arg1 and arg2. */
    public abstract static class FrameRenderedHandler implements Handler.Callback {
        public final Handler handler;

        protected FrameRenderedHandler(Looper looper) {
            this.handler = new Handler(looper, this);
        }

        public abstract void handleFrameRendered(long presentationTimeUs);

        @Override
        public boolean handleMessage(Message message) {
            if (message.what != 0) {
                return false;
            }
            handleFrameRendered((long) message.arg1 << 32 | (message.arg2 & 0xFFFFFFFFL));
            return true;
        }
    }
}
