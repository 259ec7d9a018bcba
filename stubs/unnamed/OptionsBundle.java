// Stand-in for CameraX's OptionsBundle: a use case's configuration, read-only.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class OptionsBundle {
    final Map<ConfigOption, Object> options;

    OptionsBundle(Map<ConfigOption, Object> options) {
        this.options = options;
    }

    public static OptionsBundle from(OptionsBundle source) {
        return new OptionsBundle(new HashMap<>(source.options));
    }

    public Object retrieveOption(ConfigOption option, Object valueIfMissing) {
        return options.containsKey(option) ? options.get(option) : valueIfMissing;
    }
}
