// Stands in for protobuf-lite's generated Builder of ModeConfig.
package unnamed;

public final class ModeConfigBuilder extends SourceBase implements LiteMessageOrBuilder {
    public ModeConfigBuilder(ModeConfig defaultInstance) {
        super(defaultInstance);
    }
}
