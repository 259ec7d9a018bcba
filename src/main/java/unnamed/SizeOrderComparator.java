/*
 * Sorts size candidates by descending score, so scores 5 and 9 come out as 9, 5.
 */
package unnamed;

import java.util.Comparator;

public final class SizeOrderComparator implements Comparator<SizeSelector.Candidate> {
    @Override // java.util.Comparator
    public final int compare(SizeSelector.Candidate first, SizeSelector.Candidate second) {
        return Integer.compare(second.score, first.score);
    }
}
