// Stand-in for CameraX's AspectRatioStrategy: the aspect ratio a resolution selector prefers.
package unnamed;

public final class SelectorPolicy {
    /** 4:3, falling back to other ratios. */
    public static final SelectorPolicy STANDARD = new SelectorPolicy(0);

    public final int preferredAspectRatio;

    public SelectorPolicy(int preferredAspectRatio) {
        this.preferredAspectRatio = preferredAspectRatio;
    }
}
