// Stands in for protobuf-lite's GeneratedMessageLite: default instances by class and the dynamic method a message answers.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite implements SourceSpec {
    private static final ConcurrentHashMap<Class<?>, GeneratedMessageLite> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageLite defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public abstract Object dynamicMethod(int method, GeneratedMessageLite arg);
}
