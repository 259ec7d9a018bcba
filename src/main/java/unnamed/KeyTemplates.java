package unnamed;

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
            builder.keySizeBytes = size32;
            builder.tagSizeBytes = 16;
            builder.variant = variant;
            builder.hashType = hashType2;
            template32 = builder.build();
        } catch (Exception e) {
            throw new KeyTemplateException(e);
        }
        AES_TEMPLATE_32 = template32;
        try {
            HmacParameters.Builder builder = HmacParameters.builder();
            builder.keySizeBytes = size32;
            builder.tagSizeBytes = size32;
            builder.variant = variant;
            builder.hashType = hashType2;
            builder.build();
        } catch (Exception e) {
            throw new KeyTemplateException(e);
        }
        try {
            HmacParameters.Builder builder = HmacParameters.builder();
            builder.keySizeBytes = size64;
            builder.tagSizeBytes = size32;
            builder.variant = variant;
            builder.hashType = hashType;
            builder.build();
        } catch (Exception e) {
            throw new KeyTemplateException(e);
        }
        HmacParameters template16;
        try {
            HmacParameters.Builder builder = HmacParameters.builder();
            builder.keySizeBytes = size64;
            builder.tagSizeBytes = size64;
            builder.variant = variant;
            builder.hashType = hashType;
            template16 = builder.build();
        } catch (Exception e) {
            throw new KeyTemplateException(e);
        }
        AES_TEMPLATE_16 = template16;
        AesCmacParameters hmacTemplate;
        try {
            AesCmacParameters.Builder builder = AesCmacParameters.builder();
            builder.setKeySizeBytes(32);
            builder.setTagSizeBytes(16);
            builder.variant = AesCmacParameters.Variant.TINK;
            hmacTemplate = builder.build();
        } catch (Exception e) {
            throw new KeyTemplateException(e);
        }
        HMAC_TEMPLATE = hmacTemplate;
    }
}
