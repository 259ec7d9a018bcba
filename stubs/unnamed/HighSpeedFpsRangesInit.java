// Stand-in for CameraX's high-speed resolver lazy initializer of the supported high-speed fps ranges.
package unnamed;

import android.util.Range;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class HighSpeedFpsRangesInit implements Function0<List<Range<Integer>>> {
    private final CameraFpsRangeProvider provider;

    public HighSpeedFpsRangesInit(CameraFpsRangeProvider provider) {
        this.provider = provider;
    }

    @Override
    public List<Range<Integer>> invoke() {
        Range<Integer>[] ranges = provider.cameraInfo.getStreamConfigurationMapCompat().impl.streamConfigurationMap.getHighSpeedVideoFpsRanges();
        return ranges == null ? CollectionsKt.emptyList() : ArraysKt.toList(ranges);
    }
}
