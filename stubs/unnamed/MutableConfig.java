// Stand-in for CameraX's MutableOptionsBundle: the configuration a use case builder fills.
package unnamed;

import java.util.HashMap;

public final class MutableConfig extends OptionsBundle {
    public MutableConfig() {
        super(new HashMap<>());
    }

    public void insertOption(ConfigOption option, Object value) {
        options.put(option, value);
    }
}
