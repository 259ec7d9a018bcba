// Stands in for the transport runtime's uploader.
package unnamed;

public interface Settings {
}
