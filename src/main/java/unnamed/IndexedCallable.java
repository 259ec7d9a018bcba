package unnamed;

import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable {

    public final int kind;

    public final Object payload;

    public IndexedCallable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public final Object call() {
        // Kind 0 loads the payload's input through the shared loader. Any other kind treats the
        // payload as a ModelInfoProvider.
        switch (this.kind) {
            case 0:
                return ModuleNames.DEFAULT.resolve(((ModelUsageLogger) this.payload).moduleName);
            default:
                return ((ModelInfoProvider) this.payload).provide();
        }
    }
}
