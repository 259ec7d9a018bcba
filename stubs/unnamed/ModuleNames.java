// Stands in for ML Kit's library version lookup: a library's version from its bundled properties resource.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class ModuleNames {
    public static final ModuleNames DEFAULT = new ModuleNames();

    private final ConcurrentHashMap<String, String> versions = new ConcurrentHashMap<>();

    public String resolve(String libraryName) {
        return versions.computeIfAbsent(libraryName, name -> {
            Properties properties = new Properties();
            try (InputStream in = ModuleNames.class.getResourceAsStream("/" + name + ".properties")) {
                if (in != null) {
                    properties.load(in);
                }
            } catch (IOException e) {
                return "UNKNOWN";
            }
            return properties.getProperty("version", "UNKNOWN");
        });
    }
}
