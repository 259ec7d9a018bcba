// Stands in for the component DispatchingConsumer's other kind feeds while it is active (library unknown).
package unnamed;

public interface ActiveComponent {
    boolean isActive();

    void apply(Object value, boolean fromInitial);
}
