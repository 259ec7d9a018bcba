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

    public final LazyValue<Object> lazyRangeSource;

    public final LazyValue<Object> lazySizeSource;

    public final LazyValue<Object> lazyFpsSource;
    /**
     * Fixed 120 fps range: the lower and upper bounds are equal.
     */
    public static final Range<Integer> HIGH_SPEED_RANGE = new Range<>(Integer.valueOf(120), Integer.valueOf(120));

    public CameraFpsRangeProvider(final CameraCharacteristicsWrapper cameraInfo) {
        this.cameraInfo = cameraInfo;
        this.lazyRangeSource = new LazyValue<>(new DeferredValueSupplier(0, this));
        this.lazySizeSource = new LazyValue<>(new sizeInit(this));
        this.lazyFpsSource = new LazyValue<>(new fpsInit(this));
    }

    // Ranges present in every list, in the order of the first list
    public static List<Range<Integer>> intersectAll(List<? extends List<Range<Integer>>> ranges) {
        // With no lists there is nothing to intersect, so the shared empty list is returned.
        if (ranges.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        List<Range<Integer>> listA = CollectionsKt.toMutableList((Collection) CollectionsKt.first(ranges));
        for (List<Range<Integer>> other : ranges) {
            // The result keeps the order and any repeats of the first list. For example, [a, b, c]
            // against [c, a] leaves [a, c].
            listA.retainAll(other);
        }
        return listA;
    }

    // Only one distinct size is supported; for two entries only fixed ranges are kept
    public Range<Integer>[] getHighSpeedRanges(List<? extends Size> sizes) {
        List<Range<Integer>> times;
        int iSize = sizes.size();
        // Accepts only one or two sizes that are all equal. Zero sizes, three or more, or mixed
        // sizes give null.
        if (1 <= iSize && iSize < 3 && CollectionsKt.distinct(sizes).size() == 1) {
            Size size = sizes.get(0);
            List<Range<Integer>> fpsRangesFor = getFpsRangesFor(size);
            // A size with no high-speed ranges yields null, not an empty array.
            if (((Collection) fpsRangesFor).isEmpty()) {
                fpsRangesFor = null;
            }
            List<Range<Integer>> fixedFps = fpsRangesFor;
            if (fixedFps == null) {
                return null;
            }
            // With two equal sizes, only fixed ranges are kept. For example, [120, 120] stays and
            // [30, 120] is dropped, so the array may end up empty.
            if (sizes.size() == 2) {
                Iterable source = fixedFps;
                Collection filtered = new ArrayList();
                Iterator it = source.iterator();
                while (it.hasNext()) {
                    Object element = it.next();
                    Range range = (Range) element;
                    if (Intrinsics.areEqual(range.getLower(), range.getUpper())) {
                        filtered.add(element);
                    }
                }
                times = (List) filtered;
            } else {
                times = fixedFps;
            }
            List<Range<Integer>> list = times;
            return list.toArray(new Range[0]);
        }
        return null;
    }

    public List<Range<Integer>> getFpsRangesFor(Size size) {
        Object objA;
        // Any throwable from the lookup, or a null array, becomes an empty list instead of
        // propagating.
        try {
            objA = this.cameraInfo.getStreamConfigurationMapCompat().impl.streamConfigurationMap.getHighSpeedVideoFpsRangesFor(size);
        } catch (Throwable e) {
            objA = new Result.Failure(e);
        }
        boolean b = objA instanceof Result.Failure;
        Object objB = objA;
        if (b) {
            objB = null;
        }
        Range<Integer>[] ranges = (Range[]) objB;
        if (ranges == null) {
            return CollectionsKt.emptyList();
        }
        return CollectionsKt.toList(ArraysKt.asList(ranges));
    }
}
