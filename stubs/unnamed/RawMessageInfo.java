// Stands in for protobuf-lite's RawMessageInfo, made from a message's default instance, schema string and field objects.
package unnamed;

public final class RawMessageInfo {
    /**
     * This stub drops all three arguments, while protobuf-lite's RawMessageInfo keeps them.
     */
    public RawMessageInfo(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
    }
}
