// Stand-in for CameraX's ResolutionSelector.
package unnamed;

public final class ResolutionSelector {
    public final Object resolutionFilter;
    public final ResolutionStrategy resolutionStrategy;
    public final SelectorPolicy aspectRatioStrategy;

    public ResolutionSelector(Object resolutionFilter, ResolutionStrategy resolutionStrategy, SelectorPolicy aspectRatioStrategy) {
        this.resolutionFilter = resolutionFilter;
        this.resolutionStrategy = resolutionStrategy;
        this.aspectRatioStrategy = aspectRatioStrategy;
    }
}
