/*
 * Creates Tink AES-CMAC keys from the given parameters. The key bytes are freshly generated random
 * bytes, and only 32-byte key sizes are accepted.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.internal.KeyCreator;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.util.SecretBytes;
import java.security.GeneralSecurityException;

public final class AesCmacKeyCreator implements KeyCreator<AesCmacParameters> {

    @Override
    public final Key createKey(AesCmacParameters parameters, Integer idRequirement) throws GeneralSecurityException {
        int size = parameters.getKeySizeBytes();
        // Parameters asking for a 16-byte key, for example, fail here before any key bytes are
        // generated.
        if (size != 32) {
            throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
        }
        AesCmacKey.Builder cmacBuilder = AesCmacKey.builder();
        cmacBuilder.setParameters(parameters);
        cmacBuilder.setAesKeyBytes(SecretBytes.randomBytes(size));
        // The id requirement is passed to the builder unchanged, null included.
        cmacBuilder.setIdRequirement(idRequirement);
        return cmacBuilder.build();
    }
}
