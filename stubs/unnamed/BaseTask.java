// Stands in for an unidentified library's task base, made with its tag.
package unnamed;

public class BaseTask {
    public final Object tag;

    protected BaseTask(Object tag) {
        this.tag = tag;
    }
}
