// Stands in for protobuf-lite's Internal.BooleanList.
package unnamed;

import java.util.List;

public interface BooleanList extends List<Boolean> {
}
