// Stands in for CameraX's SessionProcessorSurface: a deferrable surface.
package unnamed;

public class ProcessorSurface extends DeferrableSurface {
}
