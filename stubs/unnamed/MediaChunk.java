// Stands in for media3's MediaChunk, a queued piece of media.
package unnamed;

public interface MediaChunk {
}
