// Stands in for an ML Kit logging event, made from a client description and an event code.
package unnamed;

public final class PresentationRequest {
    public PresentationRequest(PresentationConfig config, int code) {
    }
}
