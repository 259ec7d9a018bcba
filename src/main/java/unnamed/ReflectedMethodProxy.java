package unnamed;

public final class ReflectedMethodProxy extends BoundReference implements ReflectedCallable {
    @Override
    public Object invoke(Object obj) {
        callReflected();
        // throw null raises NullPointerException, so invoke never returns normally.
        throw null;
    }

    @Override
    public CallableDescriptor computeReflected() {
        // getClass() acts as a null check and throws if factory is null.
        ReflectionSupport.factory.getClass();
        return this;
    }

    public ReflectedMethodProxy(Object obj, Class cls, String str, String str2) {
        super(obj, cls, str, str2);
    }

    @Override
    public void callReflected() {
        ((ReflectedCallable) getReflected()).callReflected();
    }
}
