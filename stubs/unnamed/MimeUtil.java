// Stands in for media3's MimeTypes.normalizeMimeType: one spelling for a MIME type.
package unnamed;

import java.util.Locale;

public final class MimeUtil {
    public static String normalize(String mimeType) {
        // Aliases are not mapped here, unlike media3, which maps known alias types to one name.
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }
}
