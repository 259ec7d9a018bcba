// Stands in for protobuf's Internal: its UTF-8 charset and EnumLite.
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProtoInternal {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private ProtoInternal() {
    }

    public interface EnumLite {
    }
}
