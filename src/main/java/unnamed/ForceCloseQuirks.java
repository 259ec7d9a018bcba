/*
 * Decides from device quirk sets whether deferrable surfaces must be closed eagerly, and closes
 * them when they must. The three flags are fixed at construction, and closeSurfaces closes every
 * surface in the list when at least one flag is set.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.internal.compat.quirk.TextureViewIsClosedQuirk;

import java.util.ArrayList;

public final class ForceCloseQuirks {
  public final boolean mSurfaceTextureIsClosingQuirk;
  public final boolean mPreviewOrientationIncorrectQuirk;
  public final boolean mConfigureSurfaceToSecondarySessionFailQuirk;

  /**
   * The texture-view quirk is read from the preview quirk set, the other two from the general set.
   */
  public ForceCloseQuirks(Quirks quirks,
      Quirks previewQuirks) {
    this.mSurfaceTextureIsClosingQuirk = previewQuirks.contains(TextureViewIsClosedQuirk.class);
    this.mPreviewOrientationIncorrectQuirk = quirks.contains(PreviewOrientationIncorrectQuirk.class);
    this.mConfigureSurfaceToSecondarySessionFailQuirk = quirks.contains(ConfigureSurfaceToSecondarySessionFailQuirk.class);
  }

  public final void closeSurfaces(ArrayList deferrableSurfaces) {
    // With a null list or with no flag set the call does nothing and logs nothing.
    if ((mSurfaceTextureIsClosingQuirk || mPreviewOrientationIncorrectQuirk ||
        mConfigureSurfaceToSecondarySessionFailQuirk) && deferrableSurfaces != null) {
      // The size is read once before the loop, so the list must not shrink while surfaces close;
      // each element must be a DeferrableSurface.
      int size = deferrableSurfaces.size();
      int i = 0;
      while (i < size) {
        Object surface = deferrableSurfaces.get(i);
        i++;
        ((DeferrableSurface) surface).close();
      }
      // Logged once per call, not once per surface.
      Logger.debug("ForceCloseDeferrableSurface", "deferrableSurface closed");
    }
  }
}
