// Stand-in for CameraX's UseCaseGroup: use cases bound together with one viewport.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class UseCaseGroup {
    public final List<Object> useCases;
    public final PreviewViewPort viewPort;

    UseCaseGroup(List<Object> useCases, PreviewViewPort viewPort) {
        this.useCases = useCases;
        this.viewPort = viewPort;
    }

    public static final class Builder {
        public final ArrayList<Object> useCases = new ArrayList<>();
        public PreviewViewPort viewPort;

        public UseCaseGroup build() {
            if (useCases.isEmpty()) {
                throw new IllegalArgumentException("UseCase must not be empty.");
            }
            return new UseCaseGroup(new ArrayList<>(useCases), viewPort);
        }
    }
}
