// Stands in for CameraX's QuirkSettings: whether device quirks are on.
package unnamed;

import java.util.Set;

public final class StateInfo {
    public final boolean enabledWhenDeviceHasQuirk;

    public StateInfo(boolean enabledWhenDeviceHasQuirk, Set forceEnabledQuirks, Set forceDisabledQuirks) {
        this.enabledWhenDeviceHasQuirk = enabledWhenDeviceHasQuirk;
    }
}
