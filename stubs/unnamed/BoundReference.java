// Stands in for Kotlin's bound callable reference (CallableReference with a receiver): computes its reflected form once.
package unnamed;

public abstract class BoundReference {
    private CallableDescriptor reflected;

    /**
     * Drops all four arguments, which Kotlin's CallableReference stores and reports.
     */
    public BoundReference(Object receiver, Class owner, String name, String signature) {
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
