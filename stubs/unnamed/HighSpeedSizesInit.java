// Stand-in for CameraX's high-speed resolver lazy initializer of the supported high-speed video sizes.
package unnamed;

import android.util.Size;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class HighSpeedSizesInit implements Function0<List<Size>> {
    private final CameraFpsRangeProvider provider;

    public HighSpeedSizesInit(CameraFpsRangeProvider provider) {
        this.provider = provider;
    }

    @Override
    public List<Size> invoke() {
        Size[] sizes = provider.cameraInfo.getStreamConfigurationMapCompat().impl.streamConfigurationMap.getHighSpeedVideoSizes();
        return sizes == null ? CollectionsKt.emptyList() : ArraysKt.toList(sizes);
    }
}
