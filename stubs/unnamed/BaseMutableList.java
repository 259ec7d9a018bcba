// Stands in for protobuf-lite's AbstractProtobufList: a list that knows whether it may change.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;

public abstract class BaseMutableList<E> extends AbstractList<E> {
    protected final ArrayList<E> elements = new ArrayList<>();

    /**
     * Ignores isMutable, which protobuf-lite's list keeps so that it can refuse changes once made
     * immutable.
     */
    protected BaseMutableList(boolean isMutable) {
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
