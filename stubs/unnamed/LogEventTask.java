// Stands in for ML Kit's logging runnable: fills in the logger's app and module data and sends the event.
package unnamed;

public final class LogEventTask implements Runnable {
    public final ModelUsageLogger owner;
    public final LogEvent event;
    public final EventType type;
    public final String modelName;

    public LogEventTask(ModelUsageLogger owner, LogEvent event, EventType type, String modelName) {
        this.owner = owner;
        this.event = event;
        this.type = type;
        this.modelName = modelName;
    }

    @Override
    public void run() {
        event.packageName = owner.packageName;
        event.moduleName = owner.moduleName;
        event.moduleVersion = owner.moduleVersion;
        event.modelName = modelName;
        owner.logger.send(event, type);
    }
}
