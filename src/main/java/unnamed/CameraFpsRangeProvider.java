/*
 * Answers which high-speed frame-rate ranges the camera supports for a requested list of output
 * sizes. getHighSpeedRanges accepts one or two entries of one size and asks getFpsRangesFor for
 * that size's ranges from the stream configuration map. Any lookup failure or missing array
 * becomes an empty list, which getHighSpeedRanges turns into null. intersectAll reduces several
 * range lists to those they share. The three lazy fields each get a supplier bound to this
 * instance in the constructor.
 */
package unnamed;

import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CameraFpsRangeProvider {

    public final CameraCharacteristicsWrapper cameraInfo;

    public final LazyValue<Object> lazyHighSpeedSupported;

    public final LazyValue<Object> lazyHighSpeedSizes;

    public final LazyValue<Object> lazyHighSpeedFpsRanges;
    public static final Range<Integer> HIGH_SPEED_RANGE = new Range<>(Integer.valueOf(120), Integer.valueOf(120));

    public CameraFpsRangeProvider(final CameraCharacteristicsWrapper cameraInfo) {
        this.cameraInfo = cameraInfo;
        this.lazyHighSpeedSupported = new LazyValue<>(new DeferredValueSupplier(0, this));
        this.lazyHighSpeedSizes = new LazyValue<>(new HighSpeedSizesInit(this));
        this.lazyHighSpeedFpsRanges = new LazyValue<>(new HighSpeedFpsRangesInit(this));
    }

    // Ranges present in every list, in the order of the first list
    public static List<Range<Integer>> intersectAll(List<? extends List<Range<Integer>>> ranges) {
        if (ranges.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        // The first list is copied, so retainAll leaves the caller's lists untouched; retaining
        // against the first list itself changes nothing. Example: [a,b,c] then [b,c] gives [b,c],
        // then [c,a] gives [c].
        List<Range<Integer>> common = CollectionsKt.toMutableList((Collection) CollectionsKt.first(ranges));
        for (List<Range<Integer>> other : ranges) {
            common.retainAll(other);
        }
        return common;
    }

    // Only one distinct size is supported; for two entries only fixed ranges are kept
    public Range<Integer>[] getHighSpeedRanges(List<? extends Size> sizes) {
        List<Range<Integer>> selected;
        int sizeCount = sizes.size();
        // Passes for one entry, or two equal ones such as [1920x1080, 1920x1080]; three entries or
        // two different sizes return null.
        if (1 <= sizeCount && sizeCount < 3 && CollectionsKt.distinct(sizes).size() == 1) {
            Size size = sizes.get(0);
            List<Range<Integer>> fpsRangesFor = getFpsRangesFor(size);
            // Mapping an empty lookup to null makes "no supported ranges" return null rather than
            // an empty array.
            if (((Collection) fpsRangesFor).isEmpty()) {
                fpsRangesFor = null;
            }
            List<Range<Integer>> fixedFps = fpsRangesFor;
            if (fixedFps == null) {
                return null;
            }
            if (sizes.size() == 2) {
                Iterable source = fixedFps;
                Collection filtered = new ArrayList();
                Iterator iterator = source.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    Range range = (Range) element;
                    // Bounds are boxed Integers compared by value, so [120,120] is kept and
                    // [30,120] is dropped.
                    if (Intrinsics.areEqual(range.getLower(), range.getUpper())) {
                        filtered.add(element);
                    }
                }
                selected = (List) filtered;
            } else {
                selected = fixedFps;
            }
            List<Range<Integer>> list = selected;
            // With two entries the filter can leave nothing, and then an empty array is returned,
            // not null.
            return list.toArray(new Range[0]);
        }
        return null;
    }

    public List<Range<Integer>> getFpsRangesFor(Size size) {
        Object lookup;
        try {
            // Any throwable from the lookup is caught and wrapped, so it is treated as no ranges.
            lookup = this.cameraInfo.getStreamConfigurationMapCompat().impl.streamConfigurationMap.getHighSpeedVideoFpsRangesFor(size);
        } catch (Throwable e) {
            lookup = new Result.Failure(e);
        }
        boolean failed = lookup instanceof Result.Failure;
        Object found = lookup;
        if (failed) {
            found = null;
        }
        Range<Integer>[] ranges = (Range[]) found;
        if (ranges == null) {
            return CollectionsKt.emptyList();
        }
        return CollectionsKt.toList(ArraysKt.asList(ranges));
    }
}
