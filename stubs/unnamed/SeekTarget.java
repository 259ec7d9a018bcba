// Stands in for media3's PositionHolder, the position an extractor asks to be read from next.
package unnamed;

public final class SeekTarget {
}
