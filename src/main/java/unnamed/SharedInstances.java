/*
 * Holds one PrimaryComponent and one SecondaryComponent, created when the class initializes.
 */
package unnamed;

public final class SharedInstances {
	public static final PrimaryComponent primary = new PrimaryComponent();

	public static final SecondaryComponent secondary = new SecondaryComponent();
}
