// Stands in for media3's FlagSet: the set of event flags of one iteration.
package unnamed;

import java.util.BitSet;

public final class FlagSet {
    private final BitSet flags;

    private FlagSet(BitSet flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    /**
     * media3's Builder refuses add or build after build; this one copies its bits and can be
     * reused.
     */
    public static final class Builder {
        private final BitSet flags = new BitSet();

        public Builder add(int flag) {
            flags.set(flag);
            return this;
        }

        public FlagSet build() {
            return new FlagSet((BitSet) flags.clone());
        }
    }
}
