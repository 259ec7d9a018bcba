/*
 * Kotlin bound function reference object: invoke casts its bound receiver to the bridge type,
 * passes the action to runOnMain, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The bound reference bridge::runOnMain (raw: FunctionReference already implements kotlin.Function raw). */
public final class MainRunnerReference extends FunctionReferenceImpl implements Function1 {
    /**
     * All arguments go unchanged to FunctionReferenceImpl, which keeps the receiver that
     * getBoundReceiver later returns.
     */
    public MainRunnerReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object action) {
        ((HonorUpdateBridge) getBoundReceiver()).runOnMain((Function0<Unit>) action);
        return Unit.INSTANCE;
    }
}
