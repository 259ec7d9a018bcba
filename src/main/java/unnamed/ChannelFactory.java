package unnamed;

public final class ChannelFactory {
    public static BoundedBufferChannel createChannel(
            int capacity,
            OverflowPolicy onBufferOverflow,
            int mask
    ) {
        // Bit 2 of the mask forces the SUSPEND policy whatever was passed in.
        if ((mask & 2) != 0) {
            onBufferOverflow = OverflowPolicy.SUSPEND;
        }

        // Capacity -2 with SUSPEND uses the default capacity. With any other policy it becomes a
        // buffer of 1.
        if (capacity == -2) {
            if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                Object sentinel = BoundedBufferChannel.SENTINEL;
                ChannelDefaults.FACTORY.getClass();
                return new BoundedBufferChannel(ChannelDefaults.config.defaultCapacity);
            }

            capacity = 1;
        } else if (capacity == -1) {
            // Capacity -1 with SUSPEND becomes DROP_OLDEST over one slot. Any other policy is
            // rejected with an error.
            if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                onBufferOverflow = OverflowPolicy.DROP_OLDEST;
                capacity = 1;
            } else {
                ChannelErrors.illegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                return null;
            }
        } else if (capacity == 0) {
            // Capacity 0 with a non-suspending policy is raised to 1 so the policy has a slot to
            // act on.
            if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                return new BoundedBufferChannel(0);
            }

            capacity = 1;
        } else if (capacity == Integer.MAX_VALUE) {
            // Integer.MAX_VALUE ignores the overflow policy entirely.
            return new BoundedBufferChannel(Integer.MAX_VALUE);
        }

        if (onBufferOverflow == OverflowPolicy.SUSPEND) {
            return new BoundedBufferChannel(capacity);
        }

        // Only non-SUSPEND policies reach this point.
        return new OverflowChannel(capacity, onBufferOverflow);
    }
}
