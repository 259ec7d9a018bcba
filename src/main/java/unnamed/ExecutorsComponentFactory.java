/*
 * Firebase component factory whose create returns the background executor that ExecutorsRegistrar
 * supplies for the given component container.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.aliyun.emas.apm.concurrent.ExecutorsRegistrar;

public final class ExecutorsComponentFactory implements ComponentFactory {
    public ExecutorsComponentFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return ExecutorsRegistrar.getBackgroundExecutor(componentContainer);
    }
}
