/*
 * Declares a random-access list of Boolean values on BaseMutableList, constructed by passing false
 * to the base constructor.
 */
package unnamed;

import java.util.RandomAccess;

public final class BooleanArrayList extends BaseMutableList<Boolean> implements RandomAccess, BooleanList {
    protected BooleanArrayList() {
        super(false);
    }

    public final void addElement(boolean value) {
        throw null;
    }

    public final void removeAt(int index) {
        throw null;
    }
}
