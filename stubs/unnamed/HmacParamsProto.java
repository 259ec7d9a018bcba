// Stands in for Tink's HmacKeyFormat proto as the HMAC parser reads it; parsing is Tink's own.
package unnamed;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKeyFormat;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class HmacParamsProto {
    private final HmacKeyFormat format;

    private HmacParamsProto(HmacKeyFormat format) {
        this.format = format;
    }

    public static HmacParamsProto parseFrom(byte[] value, ExtensionRegistry registry) throws ParseException {
        try {
            return new HmacParamsProto(HmacKeyFormat.parseFrom(value, registry.registry));
        } catch (InvalidProtocolBufferException e) {
            throw new ParseException(e);
        }
    }

    public int getVersion() {
        return format.getVersion();
    }

    public int getKeySize() {
        return format.getKeySize();
    }

    public Params getParams() {
        return new Params(format.getParams());
    }

    public static final class Params {
        private final HmacParams params;

        Params(HmacParams params) {
            this.params = params;
        }

        public int getTagSize() {
            return params.getTagSize();
        }

        public HashType getHashType() {
            return params.getHash();
        }
    }
}
