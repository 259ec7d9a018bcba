// Stand-in for androidx MediatorLiveData: its sources and active observer count.
package unnamed;

public final class MediatorData {
    public final LinkedEntryMap sources = new LinkedEntryMap();
    public int activeCount;
}
