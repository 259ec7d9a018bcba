// Stands in for protobuf-lite's AbstractMessageLite and its Builder.
package unnamed;

public abstract class BaseMessage {
    public abstract static class Builder {
    }
}
