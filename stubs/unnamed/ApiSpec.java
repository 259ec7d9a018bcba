// Stands in for Play services' Api: its name, client builder and client key.
package unnamed;

public final class ApiSpec<O> {
    public final String name;
    public final InstallClientBuilder clientBuilder;
    public final Key clientKey;

    public ApiSpec(String name, InstallClientBuilder clientBuilder, Key clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public static final class Key<C> {
    }

    public interface Options {
    }
}
