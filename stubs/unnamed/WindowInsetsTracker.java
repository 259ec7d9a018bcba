// Stands in for androidx.core's SystemBarStateMonitor (package-private there): the last system bar insets and their listeners.
package unnamed;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

public class WindowInsetsTracker {
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public Insets insets = Insets.NONE;
    public Insets insetsIgnoringVisibility = Insets.NONE;

    public interface Listener {
        void onInsetsChanged(Insets insets, Insets insetsIgnoringVisibility);
    }
}
