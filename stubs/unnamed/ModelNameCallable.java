// Stands in for the ML Kit logger's background lookup of its library's version, used as the logged model name.
package unnamed;

import java.util.concurrent.Callable;

public final class ModelNameCallable implements Callable<String> {
    public final ModelUsageLogger owner;

    public ModelNameCallable(int kind, ModelUsageLogger owner) {
        this.owner = owner;
    }

    @Override
    public String call() {
        return ModuleNames.DEFAULT.resolve(owner.moduleName);
    }
}
