/*
 * Kotlin declaration container that also reports the class of its payload.
 */
package unnamed;

import kotlin.reflect.KDeclarationContainer;

public interface TypedSource extends KDeclarationContainer {
    public abstract Class<?> getPayloadType();
}
