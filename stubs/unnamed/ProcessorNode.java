// Stands in for CameraX's SurfaceProcessorNode: the shape of its input.
package unnamed;

import java.util.List;

public final class ProcessorNode {
    private ProcessorNode() {
    }

    public abstract static class Input {
        public abstract SurfaceEdge surfaceEdge();

        public abstract List<OutConfig> outConfigs();
    }
}
