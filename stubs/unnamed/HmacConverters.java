// Stands in for the enum converters of Tink's HMAC proto serialization (proto enum to HmacParameters enum).
package unnamed;

import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.security.GeneralSecurityException;
import java.util.Map;

public final class HmacConverters {
    public static final EnumConverter hashTypeConverter = new EnumConverter(Map.of(
            HashType.SHA1, HmacParameters.HashType.SHA1,
            HashType.SHA224, HmacParameters.HashType.SHA224,
            HashType.SHA256, HmacParameters.HashType.SHA256,
            HashType.SHA384, HmacParameters.HashType.SHA384,
            HashType.SHA512, HmacParameters.HashType.SHA512));
    public static final EnumConverter variantConverter = new EnumConverter(Map.of(
            OutputPrefixType.TINK, HmacParameters.Variant.TINK,
            OutputPrefixType.CRUNCHY, HmacParameters.Variant.CRUNCHY,
            OutputPrefixType.LEGACY, HmacParameters.Variant.LEGACY,
            OutputPrefixType.RAW, HmacParameters.Variant.NO_PREFIX));

    private HmacConverters() {
    }

    /**
     * Converts only from proto to parameters, unlike Tink's EnumTypeProtoConverter, which also
     * converts back to the proto enum.
     */
    public static final class EnumConverter {
        private final Map<Object, Object> values;

        EnumConverter(Map<?, ?> values) {
            this.values = (Map<Object, Object>) values;
        }

        public Object convert(Object protoValue) throws GeneralSecurityException {
            Object value = values.get(protoValue);
            if (value == null) {
                throw new GeneralSecurityException("Unable to convert proto enum: " + protoValue);
            }
            return value;
        }
    }
}
