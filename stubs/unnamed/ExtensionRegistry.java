// Stands in for protobuf's ExtensionRegistryLite as the HMAC parser names it.
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

public final class ExtensionRegistry {
    private static final ExtensionRegistry EMPTY = new ExtensionRegistry(ExtensionRegistryLite.getEmptyRegistry());

    final ExtensionRegistryLite registry;

    private ExtensionRegistry(ExtensionRegistryLite registry) {
        this.registry = registry;
    }

    public static ExtensionRegistry getEmptyRegistry() {
        return EMPTY;
    }
}
