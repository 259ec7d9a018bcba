package unnamed;

import androidx.core.util.Consumer;

import android.util.SparseArray;

public final class KeyRangeLookup<V> {

    public final Consumer source;
    public final SparseArray<V> values;
    public int index;

    public KeyRangeLookup(Consumer source) {
        this.values = new SparseArray<V>();
        this.source = source;
        this.index = -1;
    }

    // Moves the cached index to the last entry whose key is not greater than the given key.
    public final V valueForKey(int key) {
        if (index == -1) {
            index = 0;
        }
        while (index > 0 && key < values.keyAt(index)) {
            index--;
        }
        while (index < values.size() - 1 && key >= values.keyAt(index + 1)) {
            index++;
        }
        return values.valueAt(index);
    }
}
