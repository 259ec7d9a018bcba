/*
 * Produces one of two values, chosen by kind, when invoked as a Kotlin Function0. Kind 0 reports
 * whether a camera supports constrained high-speed video. Any other kind creates an API object
 * through WXAPIFactory for an activity. The payload is cast to the type its kind expects, so a
 * mismatched pair throws ClassCastException.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.jvm.functions.Function0;

public final class DeferredValueSupplier implements Function0<Object> {
    public final Object payload;
    public final int kind;

    public DeferredValueSupplier(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                CameraFpsRangeProvider provider = (CameraFpsRangeProvider) payload;
                // A null capabilities array counts as unsupported, and the scan stops at the first
                // match.
                int[] availableCapabilities = provider.cameraInfo.get(
                        CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                boolean highSpeedSupported = false;
                if (availableCapabilities != null) {
                    for (int capability : availableCapabilities) {
                        if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_CONSTRAINED_HIGH_SPEED_VIDEO) {
                            highSpeedSupported = true;
                            break;
                        }
                    }
                }
                return highSpeedSupported;
            }
            default: {
                String appId = "YOUR_WECHAT_APP_ID";
                WxEntryActivity context = (WxEntryActivity) payload;
                // A new API object is created on every invoke; nothing is cached between calls.
                return WXAPIFactory.createWXAPI(context, appId, false);
            }
        }
    }

}
