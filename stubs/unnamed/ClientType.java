// Stands in for ML Kit's client type: a bundled (thick) or a Play services (thin) client.
package unnamed;

public enum ClientType {
    TYPE_THICK,
    TYPE_THIN
}
