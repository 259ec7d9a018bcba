/*
 * Outcome of a mini program launch, turned into the result map sent to Dart.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** How a mini program launch ended, as Dart receives it. */
public enum MiniProgramStatus {
    success,
    failed;

    public Map<String, Object> toResult(String extMsg) {
        Map<String, Object> result = new HashMap<>();
        // name() gives the constant exactly as declared, so Dart sees "success" or "failed". A
        // null extMsg is still stored.
        result.put("status", name());
        result.put("extMsg", extMsg);
        return result;
    }
}
