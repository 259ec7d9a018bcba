// Stands in for the transport runtime's factory role of a merged callback: builds an instance.
package unnamed;

public interface InstanceProvider {
    Object get();
}
