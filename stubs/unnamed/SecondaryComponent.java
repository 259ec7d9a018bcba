// Stands in for the second of an unidentified library's process-wide components.
package unnamed;

public final class SecondaryComponent {
}
