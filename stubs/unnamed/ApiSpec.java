// Stands in for Play services' Api, made from its name, client builder and client key.
package unnamed;

public final class ApiSpec<O> {
    public ApiSpec(String name, InstallClientBuilder clientBuilder, Key clientKey) {
    }

    public static final class Key<C> {
    }

    public interface Options {
    }
}
