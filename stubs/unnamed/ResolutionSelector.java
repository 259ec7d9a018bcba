// Stand-in for CameraX's ResolutionSelector.
package unnamed;

public final class ResolutionSelector {
    /**
     * This stub drops all three arguments, while CameraX's ResolutionSelector keeps and returns
     * them.
     */
    public ResolutionSelector(Object resolutionFilter, ResolutionStrategy resolutionStrategy, SelectorPolicy aspectRatioStrategy) {
    }
}
