// Stands in for media3's TsPayloadReader: here only its track id generator.
package unnamed;

public final class TsPayload {
    /** Gives each track of a program an id and a format id "program/id". */
    public static final class IdGenerator {
        public final String prefix;
        public final int increment;
        public int trackId;
        public String formatId;

        public IdGenerator(int programNumber, int firstTrackId, int increment) {
            this.prefix = programNumber + "/";
            this.increment = increment;
            this.trackId = firstTrackId - increment;
        }

        public void generateNewId() {
            trackId += increment;
            formatId = prefix + trackId;
        }
    }
}
