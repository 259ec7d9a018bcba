/*
 * Protobuf-lite message whose mode defaults to 4369 and whose name defaults to an empty string.
 * dynamicMethod answers the base class's per-index requests.
 */
package unnamed;

public final class ModeConfig
extends GeneratedMessageLite implements LiteMessageOrBuilder {
    private static final ModeConfig DEFAULT_INSTANCE;
    private int bitField;
    private int mode;
    private String name;

    static {
        // The default instance is registered once when the class loads, and the methods below
        // return it or use it as a template.
        DEFAULT_INSTANCE = new ModeConfig();
        GeneratedMessageLite.registerDefaultInstance(ModeConfig.class, DEFAULT_INSTANCE);
    }

    public ModeConfig() {
        this.mode = 4369;
        this.name = "";
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite message) {
        // Shifting by one gives this mapping: 1 returns the byte 1, 3 returns the message info, 4
        // a new instance, 5 a builder, 6 the default instance, and any other value null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ModeConfigBuilder(DEFAULT_INSTANCE);
                }
                return new ModeConfig();
            }
            Object[] objects = {"", "", EnumChecks.VERIFIER, ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
