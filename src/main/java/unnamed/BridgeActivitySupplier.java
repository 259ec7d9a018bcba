/*
 * invoke casts payload to HonorUpdateBridge and asks it at each call, so no activity is held here;
 * any other payload type throws ClassCastException.
 */
package unnamed;

import com.brivafen.shanyujun.MainActivity;

import kotlin.jvm.functions.Function0;

/** The update manager's activity supplier: the bridge's activity while it is resumed, else null. */
public final class BridgeActivitySupplier implements Function0<MainActivity> {
    public final int kind;
    public final Object payload;

    public BridgeActivitySupplier(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public MainActivity invoke() {
        return ((HonorUpdateBridge) payload).getActivity();
    }
}
