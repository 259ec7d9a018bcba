// Stands in for a Play services optional module's image input.
package unnamed;

public interface ImageInput {
}
