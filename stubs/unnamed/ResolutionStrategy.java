// Stand-in for CameraX's ResolutionStrategy, made from a bound size and a fallback rule.
package unnamed;

import android.util.Size;

public final class ResolutionStrategy {
    /**
     * This stub drops both arguments, while CameraX's ResolutionStrategy keeps and returns them.
     */
    public ResolutionStrategy(Size boundSize, int fallbackRule) {
    }
}
