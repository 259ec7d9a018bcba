// Stands in for media3's MediaLoadData: the load data a load error callback is given.
package unnamed;

public final class MediaLoadData {
}
