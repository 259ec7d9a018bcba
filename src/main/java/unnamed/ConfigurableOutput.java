/*
 * Receives a SeekIndex configuration, can be reset, and creates OutputTrack instances for a given
 * width and height.
 */
package unnamed;

public interface ConfigurableOutput {
    /**
     * Shared no-op placeholder: each of its three methods throws UnsupportedOperationException.
     */
    ConfigurableOutput UNSUPPORTED = new ConfigurableOutput() {
        @Override
        public void reset() {
            throw new UnsupportedOperationException();
        }

        @Override
        public OutputTrack createOutput(int width, int height) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void setConfig(SeekIndex config) {
            throw new UnsupportedOperationException();
        }
    };

    void setConfig(SeekIndex config);

    void reset();

    OutputTrack createOutput(int width, int height);
}
