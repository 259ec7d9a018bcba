package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

/**
 * List of the constants of enum type E, also a MappedMarker.
 */
public interface EnumEntries<E extends Enum<E>> extends List<E>, KMappedMarker {
}
