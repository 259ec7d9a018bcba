// Stands in for the size selector of the comparator's source library: scored candidates.
package unnamed;

public final class SizeSelector {
    private SizeSelector() {
    }

    public static final class Candidate {
        public final int score;

        public Candidate(int score) {
            this.score = score;
        }
    }
}
