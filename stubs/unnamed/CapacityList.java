// Stands in for an unidentified library's list made with an initial capacity.
package unnamed;

import java.util.ArrayList;

public class CapacityList<T> extends ArrayList<T> {
    public CapacityList(int capacity) {
        super(capacity);
    }
}
