// Stands in for Play services' module install client builder (Api.AbstractClientBuilder).
package unnamed;

public final class InstallClientBuilder {
}
