// Stand-in for CameraX's AspectRatioStrategy, made for the aspect ratio a resolution selector prefers.
package unnamed;

public final class SelectorPolicy {
    /** 4:3, falling back to other ratios. */
    public static final SelectorPolicy STANDARD = new SelectorPolicy(0);

    /**
     * This stub drops the ratio, while CameraX's AspectRatioStrategy keeps and returns it.
     */
    public SelectorPolicy(int preferredAspectRatio) {
    }
}
