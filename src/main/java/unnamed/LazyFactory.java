package unnamed;

import io.flutter.plugins.videoplayer.VideoPlayerInstanceApi;

public final class LazyFactory implements Thunk {

    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 creates a new PigeonCodec on every call. Any other kind delegates to the
        // VideoPlayerInstanceApi companion.
        switch (this.kind) {
            case 0:
                return new PigeonCodec();
            default:
                return VideoPlayerInstanceApi.Companion.h();
        }
    }
}
