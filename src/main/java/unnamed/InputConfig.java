/*
 * Immutable value pairing a surface edge with its list of output configs, exposed through the
 * ProcessorNode.Input accessors and compared by value.
 */
package unnamed;

import java.util.List;

public final class InputConfig extends ProcessorNode.Input {
    public final SurfaceEdge surfaceEdge;
    public final List<OutConfig> outConfigs;

    public InputConfig(SurfaceEdge surfaceEdge, List<OutConfig> outConfigs) {
        // A null for either argument ends construction through NullErrors.raise, so neither
        // accessor can return null.
        if (surfaceEdge == null) {
            NullErrors.raise("Null surfaceEdge");
            throw null;
        }
        this.surfaceEdge = surfaceEdge;
        if (outConfigs == null) {
            NullErrors.raise("Null outConfigs");
            throw null;
        }
        this.outConfigs = outConfigs;
    }

    @Override
    public final List<OutConfig> outConfigs() {
        return this.outConfigs;
    }

    @Override
    public final SurfaceEdge surfaceEdge() {
        return surfaceEdge;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Any ProcessorNode.Input is accepted and read through its accessors, so another
        // implementation holding an equal edge and list counts as equal.
        if (obj instanceof ProcessorNode.Input) {
            ProcessorNode.Input that = (ProcessorNode.Input) obj;
            return surfaceEdge.equals(that.surfaceEdge()) && outConfigs.equals(that.outConfigs());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Built only from the two fields' hashes, so inputs that are equal under equals hash
        // alike.
        return ((surfaceEdge.hashCode() ^ 1000003) * 1000003) ^ outConfigs.hashCode();
    }

    @Override
    public final String toString() {
        return "In{surfaceEdge=" + surfaceEdge + ", outConfigs=" + outConfigs + "}";
    }
}
