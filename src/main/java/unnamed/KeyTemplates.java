package unnamed;

import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.HmacParameters;

public final class KeyTemplates {

    public static final HmacParameters AES_TEMPLATE_32;
    public static final HmacParameters AES_TEMPLATE_16;
    public static final AesCmacParameters HMAC_TEMPLATE;

    static {
        HmacParameters.HashType hashType = HmacParameters.HashType.SHA512;
        Integer size64 = 64;
        HmacParameters.HashType hashType2 = HmacParameters.HashType.SHA256;
        HmacParameters.Variant variant = HmacParameters.Variant.TINK;
        Integer size32 = 32;
        HmacParameters template32;
        try {
            HmacParameters.Builder builder = HmacParameters.builder();
            builder.setKeySizeBytes(size32);
            builder.setTagSizeBytes(16);
            builder.setVariant(variant);
            builder.setHashType(hashType2);
            template32 = builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        AES_TEMPLATE_32 = template32;
        try {
            HmacParameters.Builder builder = HmacParameters.builder();
            builder.setKeySizeBytes(size32);
            builder.setTagSizeBytes(size32);
            builder.setVariant(variant);
            builder.setHashType(hashType2);
            builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        try {
            HmacParameters.Builder builder = HmacParameters.builder();
            builder.setKeySizeBytes(size64);
            builder.setTagSizeBytes(size32);
            builder.setVariant(variant);
            builder.setHashType(hashType);
            builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        HmacParameters template16;
        try {
            HmacParameters.Builder builder = HmacParameters.builder();
            builder.setKeySizeBytes(size64);
            builder.setTagSizeBytes(size64);
            builder.setVariant(variant);
            builder.setHashType(hashType);
            template16 = builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        AES_TEMPLATE_16 = template16;
        AesCmacParameters hmacTemplate;
        try {
            AesCmacParameters.Builder builder = AesCmacParameters.builder();
            builder.setKeySizeBytes(32);
            builder.setTagSizeBytes(16);
            builder.setVariant(AesCmacParameters.Variant.TINK);
            hmacTemplate = builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        HMAC_TEMPLATE = hmacTemplate;
    }
}
