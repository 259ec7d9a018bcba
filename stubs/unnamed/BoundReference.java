// Stands in for Kotlin's bound callable reference (CallableReference with a receiver): computes its reflected form once.
package unnamed;

public abstract class BoundReference {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    private CallableDescriptor reflected;

    public BoundReference(Object receiver, Class owner, String name, String signature) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    public abstract CallableDescriptor computeReflected();

    public abstract Object invoke(Object obj);

    public CallableDescriptor getReflected() {
        if (reflected == null) {
            reflected = computeReflected();
        }
        return reflected;
    }
}
