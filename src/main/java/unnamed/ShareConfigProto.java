/*
 * Protobuf-lite message holding a user name and a path that both start empty; a single default
 * instance is created and registered with the runtime at class load.
 */
package unnamed;

public final class ShareConfigProto extends GeneratedMessageLite implements LiteMessageOrBuilder {
    private static final ShareConfigProto DEFAULT_INSTANCE;
    private int bitField0_;
    private String userName_ = "";
    private String path_ = "";

    static {
        ShareConfigProto shareConfigProto = new ShareConfigProto();
        DEFAULT_INSTANCE = shareConfigProto;
        GeneratedMessageLite.registerDefaultInstance(ShareConfigProto.class, shareConfigProto);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite arg) {
        // method is shifted down by one, so 1 returns byte 1, 3 the message info, 4 a new
        // instance, 5 an ExtendedSource over the default instance and 6 the default instance
        // itself; 2 and any other value return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ShareConfigProto();
            case 4:
                return new ExtendedSource(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
