/*
 * Outcome of a plain request, sent to Dart as a one-entry map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** How a WeChat request other than a mini program launch ended, as Dart receives it. */
public enum RequestStatus {
    success,
    failed;

    public Map<String, Object> toResult() {
        // The map is immutable; for example, failed gives {status=failed}.
        return Collections.singletonMap("status", name());
    }
}
