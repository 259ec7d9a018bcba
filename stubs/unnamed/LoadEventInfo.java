// Stands in for media3's LoadEventInfo: the load's task id and bytes loaded.
package unnamed;

public final class LoadEventInfo {
    public final long loadTaskId;
    public final long bytesLoaded;

    public LoadEventInfo(long loadTaskId, long bytesLoaded) {
        this.loadTaskId = loadTaskId;
        this.bytesLoaded = bytesLoaded;
    }
}
