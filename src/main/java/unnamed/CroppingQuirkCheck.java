/*
 * Fetches the ExtraCroppingQuirk entry from the device quirk registry each time an instance is
 * created.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

public final class CroppingQuirkCheck {
    public final ExtraCroppingQuirk extraCroppingQuirk = (ExtraCroppingQuirk) DeviceQuirkRegistry.quirks.get(ExtraCroppingQuirk.class);
}
