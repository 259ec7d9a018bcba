// Stands in for CameraX's ExtraCroppingQuirk: a device quirk, known by its class.
package androidx.camera.camera2.internal.compat.quirk;

/**
 * CameraX's quirk class implements the Quirk interface; this empty stub implements nothing.
 */
public final class ExtraCroppingQuirk {
}
