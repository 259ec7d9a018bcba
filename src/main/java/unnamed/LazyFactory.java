package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyFactory implements Function0 {

    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 creates a new PigeonCodec on every call. Any other kind has no codec here.
        switch (this.kind) {
            case 0:
                return new PigeonCodec();
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
