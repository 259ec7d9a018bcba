/*
 * Formats log lines with a process-wide counter; for example, the first call with tag A and
 * message hi gives "#1 [A] hi".
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's one startup log formatter: each line gets the next number of a running sequence,
 * then the tag and the message.
 */
public final class StartupLogFormatter {
    public static final AtomicInteger sequence = new AtomicInteger();

    private StartupLogFormatter() {
    }

    public static String format(String tag, String message) {
        // incrementAndGet keeps numbers unique across threads and starts at 1.
        return "#" + sequence.incrementAndGet() + " [" + tag + "] " + message;
    }
}
