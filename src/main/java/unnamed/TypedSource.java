package unnamed;

public interface TypedSource extends DeclarationContainer {
    /**
     * Returns the class of the payload this source provides.
     */
    public abstract Class<?> getPayloadType();
}
