// Stands in for Tink's KeyTemplate proto: type URL, serialized key format and output prefix type.
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;

public final class KeyTemplateProto {
    private final String typeUrl;
    private final byte[] value;
    private final OutputPrefixType outputPrefixType;

    public KeyTemplateProto(String typeUrl, byte[] value, OutputPrefixType outputPrefixType) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public byte[] getValue() {
        return value;
    }

    public OutputPrefixType getOutputPrefixType() {
        return outputPrefixType;
    }
}
