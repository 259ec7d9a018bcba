/*
 * Immutable value wrapping a non-null output Uri, with equality, hashing and text form all taken
 * from that Uri.
 */
package unnamed;

import android.net.Uri;

public final class OutputResults {
    public final Uri outputUri;

    public OutputResults(Uri outputUri) {
        if (outputUri == null) {
            NullErrors.raise("Null outputUri");
            throw null;
        }
        this.outputUri = outputUri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another OutputResults can be equal, and only when its Uri is equal; hashCode
        // derives from the same Uri, so the two agree.
        if (obj instanceof OutputResults) {
            return outputUri.equals(((OutputResults) obj).outputUri);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (outputUri.hashCode() ^ 1000003);
    }

    @Override
    public final String toString() {
        return "OutputResults{outputUri=" + outputUri + "}";
    }
}
