// Stand-in for a group of items (a use case set) read by TargetArgumentTask's kind 5.
package unnamed;

import java.util.Collection;

public final class ItemGroup {
    public Collection<Object> items;
}
