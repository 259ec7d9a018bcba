/*
 * Keeps TimedCues entries in a list sorted by start time and answers time queries: which cues show
 * at a time, where the next or previous cue boundary lies, and which entries may be dropped. add
 * inserts entries in order and discardTo trims entries that have ended, and the lookups depend on
 * that ordering. The segment methods treat the whole timeline as one segment at time 0.
 * buildTextPresentation casts the same cues field to TextSettings instead of a list, so which
 * methods apply depends on what was passed to the constructor.
 */
package unnamed;

import androidx.core.util.Preconditions;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CueTimeline
implements TimedSubtitle,
CueResolver,
PresentationSource {
    public final Object cues;

    public CueTimeline() {
        this.cues = new ArrayList();
    }

    public CueTimeline(Object cues) {
        this.cues = cues;
    }

    /**
     * Finds the next boundary after timeUs, which is either the end of the showing entry or the
     * start of the next one. For example, with entries 0–500 and 1000–unset, time 200 gives 500
     * and time 700 gives 1000.
     */
    @Override
    public long adjustedSeekPositionUs(long timeUs) {
        ArrayList cueList = (ArrayList) this.cues;
        if (cueList.isEmpty()) {
            // Long.MIN_VALUE means there is no later boundary.
            return Long.MIN_VALUE;
        }
        if (timeUs < ((TimedCues) cueList.get(0)).startTimeUs) {
            return ((TimedCues) cueList.get(0)).startTimeUs;
        }
        for (int i = 1; i < cueList.size(); i++) {
            TimedCues next = (TimedCues) cueList.get(i);
            long startTimeUs = next.startTimeUs;
            if (timeUs < startTimeUs) {
                long previousEndUs = ((TimedCues) cueList.get(i - 1)).endTimeUs;
                // The earlier end counts only if it falls strictly between timeUs and the next
                // start; an end at or after that start is covered by the start itself.
                if (previousEndUs != TimedCues.TIME_UNSET && previousEndUs > timeUs && previousEndUs < startTimeUs) {
                    return previousEndUs;
                }
                return startTimeUs;
            }
        }
        // Once timeUs is past every start, only the last entry's end can still lie ahead.
        long lastEndUs = ((TimedCues) CollectionsKt.last(cueList)).endTimeUs;
        if (lastEndUs != TimedCues.TIME_UNSET && timeUs < lastEndUs) {
            return lastEndUs;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public int getSegmentCount() {
        return 1;
    }

    @Override
    public int indexForOffset(long timeUs) {
        // Returns 0 before time 0, where the single segment still lies ahead, and -1 otherwise.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public List getCues(long timeUs) {
        if (timeUs >= 0) {
            return (List) this.cues;
        }
        return Collections.emptyList();
    }

    @Override
    public long timeUsAt(int index) {
        // Only index 0 is valid, because getSegmentCount reports one segment.
        Preconditions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public void clear() {
        ((ArrayList) this.cues).clear();
    }

    /**
     * For example, with entries 0–500 and 1000–unset, time 300 returns the first entry's cues,
     * while time 700 returns EMPTY because that entry ended at 500.
     */
    @Override
    public ImmutableSeq getCueAt(long timeUs) {
        int index = this.cueIndexFor(timeUs);
        // An index of 0 means the list is empty or timeUs is before every start.
        if (index == 0) {
            return ArrayBackedList.EMPTY;
        }
        ArrayList cueList = (ArrayList) this.cues;
        TimedCues timedCues = (TimedCues) cueList.get(index - 1);
        long endTimeUs = timedCues.endTimeUs;
        if (endTimeUs != TimedCues.TIME_UNSET && timeUs >= endTimeUs) {
            return ArrayBackedList.EMPTY;
        }
        return timedCues.cues;
    }

    /**
     * Finds the latest boundary at or before timeUs. For example, with entries 0–500 and
     * 1000–unset, time 700 gives 500 and time 300 gives 0. It returns TIME_UNSET when the list is
     * empty or timeUs is before the first start.
     */
    @Override
    public long getPreviousSyncUs(long timeUs) {
        ArrayList cueList = (ArrayList) this.cues;
        if (!cueList.isEmpty() && timeUs >= ((TimedCues) cueList.get(0)).startTimeUs) {
            for (int i = 1; i < cueList.size(); i++) {
                long startTimeUs = ((TimedCues) cueList.get(i)).startTimeUs;
                // A time that exactly matches a later start is returned directly.
                if (timeUs == startTimeUs) {
                    return startTimeUs;
                }
                if (timeUs < startTimeUs) {
                    TimedCues previous = (TimedCues) cueList.get(i - 1);
                    long endTimeUs = previous.endTimeUs;
                    if (endTimeUs != TimedCues.TIME_UNSET && endTimeUs <= timeUs) {
                        return endTimeUs;
                    }
                    return previous.startTimeUs;
                }
            }
            TimedCues last = (TimedCues) CollectionsKt.last(cueList);
            long endTimeUs = last.endTimeUs;
            if (endTimeUs != TimedCues.TIME_UNSET && timeUs >= endTimeUs) {
                return endTimeUs;
            }
            return last.startTimeUs;
        }
        return TimedCues.TIME_UNSET;
    }

    /**
     * Does a linear scan and returns the number of entries that start at or before timeUs. For
     * example, starts 0 and 1000 at time 1000 give 2, and the result is the list size when every
     * entry has started.
     */
    public int cueIndexFor(long timeUs) {
        ArrayList cueList = (ArrayList) this.cues;
        for (int i = 0; i < cueList.size(); ++i) {
            if (timeUs < ((TimedCues) cueList.get(i)).startTimeUs) {
                return i;
            }
        }
        return cueList.size();
    }

    @Override
    public void discardTo(long timeUs) {
        ArrayList cueList = (ArrayList) this.cues;
        int index = this.cueIndexFor(timeUs);
        // Nothing has started yet, so no entry can be dropped.
        if (index == 0) {
            return;
        }
        // Example: with starts 0, 1000 and 2000 at time 1500, index is 2. If entry 1 ends at 1800,
        // only entry 0 is removed; if it ends at 1200, both entries are removed.
        long endTimeUs = ((TimedCues) cueList.get(index - 1)).endTimeUs;
        // keep the last started cues while they are still showing
        cueList.subList(0, endTimeUs == TimedCues.TIME_UNSET || endTimeUs >= timeUs ? index - 1 : index).clear();
    }

    @Override
    public PresentationRequest buildTextPresentation() {
        PresentationConfig config = new PresentationConfig();
        // The thick client type is chosen whenever ClientEnvironment reports it available, and the
        // thin type otherwise.
        ClientType clientType = ClientEnvironment.isThickAvailable() ? ClientType.TYPE_THICK : ClientType.TYPE_THIN;
        // This method needs cues to be a TextSettings, unlike the list-based methods.
        TextSettings settings = (TextSettings) this.cues;
        config.clientType = clientType;
        Holder holder = new Holder();
        holder.value = settings;
        config.options = new WrappedOptions(holder);
        return new PresentationRequest(config, 0);
    }

    /**
     * Inserts the entry after every existing entry with an equal or earlier start, so equal starts
     * keep their arrival order. It returns true only if the new entry covers timeUs and no entry
     * placed after it has started by timeUs. For example, with starts 0 and 1000, adding a
     * 500–unset entry at time 1200 returns false because the entry at 1000 supersedes it.
     */
    @Override
    public boolean add(TimedCues timedCues, long timeUs) {
        ArrayList cueList = (ArrayList) this.cues;
        long startTimeUs = timedCues.startTimeUs;
        // A real start is required, because ordering and every lookup compare starts.
        Preconditions.checkArgument(startTimeUs != TimedCues.TIME_UNSET);
        boolean showing;
        if (startTimeUs <= timeUs) {
            long endTimeUs = timedCues.endTimeUs;
            showing = endTimeUs == TimedCues.TIME_UNSET || timeUs < endTimeUs;
        } else {
            showing = false;
        }
        for (int i = cueList.size() - 1; i >= 0; i--) {
            if (startTimeUs >= ((TimedCues) cueList.get(i)).startTimeUs) {
                cueList.add(i + 1, timedCues);
                return showing;
            }
            if (((TimedCues) cueList.get(i)).startTimeUs <= timeUs) {
                showing = false;
            }
        }
        cueList.add(0, timedCues);
        return showing;
    }
}
