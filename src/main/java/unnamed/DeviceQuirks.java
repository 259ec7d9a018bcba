/*
 * Computes once, at class load, whether the build's manufacturer and model match fixed values.
 */
package unnamed;

import android.os.Build;

public final class DeviceQuirks {

  public static final boolean IS_AMAZON_DEVICE = "Amazon".equals(Build.MANUFACTURER)
      && ("".equals(Build.MODEL) || "".equals(Build.MODEL));
}
