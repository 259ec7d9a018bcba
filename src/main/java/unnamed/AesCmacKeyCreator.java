package unnamed;

public final class AesCmacKeyCreator implements KeyCreator {

    @Override
    public final AbstractBridge createKey(KeyParameters format, Integer idRequirement) {
        CmacKeyParameters cmacKey = (CmacKeyParameters) format;
        int size = cmacKey.keySize;
        if (size != 32) {
            Errors.raise("AesCmacKey size wrong, must be 32 bytes");
            return null;
        }
        CmacKey.Builder cmacBuilder = new CmacKey.Builder();
        cmacBuilder.keyVariant = null;
        cmacBuilder.idRequirement = null;
        cmacBuilder.key = cmacKey;
        cmacBuilder.keyVariant = KeyMaterial.generate(size);
        cmacBuilder.idRequirement = idRequirement;
        return cmacBuilder.build();
    }
}
