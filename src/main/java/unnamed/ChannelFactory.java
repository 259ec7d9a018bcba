/*
 * Builds a coroutine channel from a capacity and an overflow policy. The special capacities -2,
 * -1, 0 and Integer.MAX_VALUE each map to a particular buffered or conflated channel.
 */
package unnamed;

import androidx.core.util.Preconditions;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;

public final class ChannelFactory {
    public static BufferedChannel createChannel(
            int capacity,
            BufferOverflow onBufferOverflow,
            int mask
    ) {
        // When the 2 bit of mask is set, the passed policy is ignored and SUSPEND is used.
        if ((mask & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }

        // -2 with SUSPEND uses the library's default capacity; with any other policy it becomes a
        // one-slot channel applying that policy.
        if (capacity == -2) {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                Channel.Factory.getClass();
                return new BufferedChannel(Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core(), null);
            }

            capacity = 1;
        } else if (capacity == -1) {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                onBufferOverflow = BufferOverflow.DROP_OLDEST;
                capacity = 1;
            } else {
                Preconditions.checkArgument(false, "CONFLATED capacity cannot be used with non-default onBufferOverflow");
                return null;
            }
        } else if (capacity == 0) {
            // 0 with SUSPEND gives an unbuffered channel; other policies fall through with one
            // slot.
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                return new BufferedChannel(0, null);
            }

            capacity = 1;
        } else if (capacity == Integer.MAX_VALUE) {
            return new BufferedChannel(Integer.MAX_VALUE, null);
        }

        // Any capacity still here goes to a plain buffered channel under SUSPEND, and otherwise to
        // a conflated channel using the policy.
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            return new BufferedChannel(capacity, null);
        }

        return new ConflatedBufferedChannel(capacity, onBufferOverflow, null);
    }
}
