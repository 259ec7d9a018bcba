// Stands in for kotlin.jvm.internal.Reflection's factory (a private field there).
package unnamed;

public final class ReflectionSupport {
    public static final Object factory = new Object();
}
