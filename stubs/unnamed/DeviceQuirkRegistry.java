// Stands in for CameraX's DeviceQuirks: the quirks of this device (none known to the stand-in until set).
package unnamed;

import java.util.Collections;

public final class DeviceQuirkRegistry {
    public static volatile Quirks quirks = new Quirks(Collections.emptyList());

    private DeviceQuirkRegistry() {
    }
}
