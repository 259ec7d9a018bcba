// Stands in for the Firebase encoders' field descriptor maker: a field's properties, keyed by annotation type, fixed.
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldRegistry {
    private FieldRegistry() {
    }

    public static Map register(Map properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
