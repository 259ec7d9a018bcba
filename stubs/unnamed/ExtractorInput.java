// Stands in for media3's ExtractorInput: a read position and a peek position over an input of known length.
package unnamed;

public interface ExtractorInput {
    long getPosition();

    long getPeekPosition();

    long getLength();

    void advancePeekPosition(int length);

    void resetPeekPosition();

    /** Peeks up to length bytes; -1 at the end of the input. */
    int peek(byte[] target, int offset, int length);

    void peekFully(byte[] target, int offset, int length);

    /** Reads length bytes; false if the input ended before the first byte and allowEndOfInput. */
    boolean tryReadFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void readFully(byte[] target, int offset, int length);
}
