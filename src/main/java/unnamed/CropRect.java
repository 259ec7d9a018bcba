/*
 * Immutable; the whole preview is (0, 0, 1, 1), and right minus left is the width fraction, e.g.
 * 0.25 to 0.75 is half.
 */
package unnamed;

/** A crop rectangle normalised to the preview: each edge in [0, 1]. */
public final class CropRect {
    public final double left;
    public final double top;
    public final double right;
    public final double bottom;

    public CropRect(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
