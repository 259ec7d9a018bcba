// Stands in for androidx.fragment's FragmentManager: hands configuration changes to its fragments while its parent is added.
package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public class FragmentCoordinator {
    public final List<ComponentCallbacks> fragments = new ArrayList<>();
    public boolean parentAdded = true;

    public boolean isParentAdded() {
        return parentAdded;
    }

    /**
     * The recursive flag is ignored here, while FragmentManager then also passes the change to
     * child fragments.
     */
    public void dispatchConfigurationChanged(boolean recursive, Configuration configuration) {
        for (ComponentCallbacks fragment : fragments) {
            fragment.onConfigurationChanged(configuration);
        }
    }
}
