/*
 * Bound callable reference built from a receiver, an owner class, a name and a signature.
 * callReflected forwards to the ReflectedCallable obtained through getReflected.
 */
package unnamed;

public final class ReflectedMethodProxy extends BoundReference implements ReflectedCallable {
    @Override
    public Object invoke(Object argument) {
        callReflected();
        throw null;
    }

    @Override
    public CallableDescriptor computeReflected() {
        // This access throws NullPointerException if ReflectionSupport.factory is null; otherwise
        // the proxy returns itself as its own descriptor.
        ReflectionSupport.factory.getClass();
        return this;
    }

    public ReflectedMethodProxy(Object receiver, Class owner, String name, String signature) {
        super(receiver, owner, name, signature);
    }

    @Override
    public void callReflected() {
        ((ReflectedCallable) getReflected()).callReflected();
    }
}
