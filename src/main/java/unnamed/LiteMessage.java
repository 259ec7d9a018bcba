/*
 * Contract for a message type: its size, a fresh builder, and merging from a CodedStream, with
 * Builder.build producing a BaseMessage.
 */
package unnamed;

/**
 * A message that reports its size, creates a builder, and merges fields from a CodedStream.
 */
public interface LiteMessage extends LiteMessageOrBuilder {

    interface Builder extends LiteMessageOrBuilder, Cloneable {
        BaseMessage build();
    }

    int size();

    BaseMessage.Builder newBuilder();

    void mergeFrom(CodedStream input);
}
