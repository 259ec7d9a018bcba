// Stands in for the Pigeon host API HostApiHandler serves (plugin unknown): fetch and store by key.
package unnamed;

public interface HostApi {
    Object fetch(String key, long value);

    void store(String key, long value);
}
