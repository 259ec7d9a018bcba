/*
 * Wraps a camera2 OutputConfiguration in an OutputConfigEntry, stored as the compat base's impl
 * alongside a timestamp that defaults to 1.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

import androidx.core.util.Preconditions;

public class OutputConfigHolder extends OutputConfigCompat {
    /**
     * Casts without checking, so an impl that is not an entry throws ClassCastException here,
     * while getOutputConfiguration checks first and throws IllegalStateException.
     */
    @Override
    public void setTimestamp(long timestamp) {
        ((OutputConfigEntry) this.impl).timestamp = timestamp;
    }

    @Override
    public Object getOutputConfiguration() {
        Object impl = this.impl;
        Preconditions.checkState(impl instanceof OutputConfigEntry);
        return ((OutputConfigEntry) impl).configuration;
    }

    public OutputConfigHolder(Object impl) {
        super(impl);
    }

    public static final class OutputConfigEntry {
        public final OutputConfiguration configuration;
        public long timestamp = 1;

        public OutputConfigEntry(OutputConfiguration outputConfiguration) {
            this.configuration = outputConfiguration;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof OutputConfigEntry)) {
                return false;
            }
            OutputConfigEntry other = (OutputConfigEntry) obj;
            // Entries with the same configuration but different timestamps are not equal.
            return this.configuration.equals(other.configuration) && this.timestamp == other.timestamp;
        }

        @Override
        public final int hashCode() {
            int hash = this.configuration.hashCode() ^ 31;
            // (hash << 5) - hash is hash times 31; e.g. a configuration hash of 0 gives 31, then
            // 961, and with the default timestamp 1 the result is 960.
            return ((hash << 5) - hash) ^ Long.hashCode(this.timestamp);
        }
    }

}
