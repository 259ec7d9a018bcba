/*
 * Tink key creator for X-AES-GCM: each call draws 32 fresh random bytes through
 * SecretBytes.randomBytes and builds a key from them with the given parameters and optional id
 * requirement. Any GeneralSecurityException from XAesGcmKey.create propagates to the caller.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

public final class XAesGcmKeyCreator implements com.google.crypto.tink.internal.KeyCreator<XAesGcmParameters> {
  @Override
  public final Key createKey(XAesGcmParameters parameters, Integer idRequirement) throws GeneralSecurityException {
    return XAesGcmKey.create(parameters, SecretBytes.randomBytes(32), idRequirement);
  }
}
