// Stands in for media3's LoadEventInfo, made from the load's task id and bytes loaded.
package unnamed;

public final class LoadEventInfo {
    /**
     * Both values are dropped here, while media3's LoadEventInfo keeps them as fields.
     */
    public LoadEventInfo(long loadTaskId, long bytesLoaded) {
    }
}
