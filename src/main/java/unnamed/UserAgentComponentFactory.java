/*
 * Firebase component factory whose create call passes the container straight to
 * DefaultUserAgentPublisher.create and returns the result unchanged.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.aliyun.emas.apm.platforminfo.DefaultUserAgentPublisher;

/**
 * Component factory that delegates to DefaultUserAgentPublisher.
 */
public final class UserAgentComponentFactory implements ComponentFactory {
    @Override
    public Object create(ComponentContainer container) {
        return DefaultUserAgentPublisher.create(container);
    }
}
