package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Mode 0 orders RankedEntry values by ascending priority, then by key. Any other mode compares
 * File objects using a persistence helper.
 */
public final class SortComparator
    implements Comparator {
    public final int mode;
    public SortComparator(int mode){
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second){
        if (this.mode == 0) {
            RankedEntry lhs = (RankedEntry) first;
            RankedEntry rhs = (RankedEntry) second;

            int result = Integer.compare(lhs.priority, rhs.priority);
            return result == 0 ? lhs.key.compareTo(rhs.key) : result;
        }else{
            File left = (File) first;
            File right = (File) second;

            return com.aliyun.emas.apm.crash.internal.persistence.a.c(left, right);
        }
    }
};
