// Stands in for an ML Kit logging event supplier: builds the request that describes the text client.
package unnamed;

public interface PresentationSource {
    PresentationRequest buildTextPresentation();
}
