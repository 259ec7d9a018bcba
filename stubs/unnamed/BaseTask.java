// Stands in for an unidentified library's task base, made with its tag.
package unnamed;

public class BaseTask {
    protected BaseTask(Object tag) {
    }
}
