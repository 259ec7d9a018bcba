// Stands in for CameraX's SessionProcessorSurface: a deferrable surface with its output config id.
package unnamed;

public class ProcessorSurface extends DeferrableSurface {
    public final int outputConfigId;

    public ProcessorSurface(int outputConfigId) {
        this.outputConfigId = outputConfigId;
    }
}
