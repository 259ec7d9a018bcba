// Stands in for media3's VideoSize: the video size a listener is told of.
package unnamed;

public final class VideoSize {
}
