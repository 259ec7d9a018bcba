// Stands in for CameraX's StretchedVideoResolutionQuirk: a device quirk, known by its class.
package androidx.camera.video.internal.compat.quirk;

/**
 * CameraX's quirk class implements the Quirk interface; this empty stub implements nothing.
 */
public final class StretchedVideoResolutionQuirk {
}
