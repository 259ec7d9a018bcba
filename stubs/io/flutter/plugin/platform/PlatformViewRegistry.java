// Stand-in for the Flutter embedding's platform view registry: view types and their factories.
package io.flutter.plugin.platform;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new TreeMap<>();

    /** False when the view type already has a factory. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    public PlatformViewFactory getFactory(String viewTypeId) {
        return factories.get(viewTypeId);
    }

    public Set<String> getViewTypes() {
        return factories.keySet();
    }
}
