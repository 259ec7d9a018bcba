// Stands in for ML Kit's usage log event: what is logged with the app, module and model it came from.
package unnamed;

public class LogEvent {
    public String packageName;
    public String moduleName;
    public int moduleVersion;
    public String modelName;
}
