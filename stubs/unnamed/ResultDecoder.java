// Stands in for Tink's parameters parser: its function that turns a serialization into Parameters.
package unnamed;

import com.google.crypto.tink.Parameters;

import java.security.GeneralSecurityException;

public final class ResultDecoder {
    private ResultDecoder() {
    }

    public interface DecodeCallback {
        Parameters parseParameters(KeyData keyData) throws GeneralSecurityException;
    }
}
