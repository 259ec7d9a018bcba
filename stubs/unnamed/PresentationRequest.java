// Stands in for an ML Kit logging event: a client description with an event code.
package unnamed;

public final class PresentationRequest {
    public final PresentationConfig config;
    public final int code;

    public PresentationRequest(PresentationConfig config, int code) {
        this.config = config;
        this.code = code;
    }
}
