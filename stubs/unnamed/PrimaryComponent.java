// Stands in for the first of an unidentified library's process-wide components.
package unnamed;

public final class PrimaryComponent {
}
