package unnamed;

import androidx.lifecycle.Lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so the event can be read by reflection. Applies to methods only.
 */
@Deprecated
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LifecycleEventHook {
  /**
   * 定义哪一个 {@link Lifecycles.Event} 起钩子作用。
   */
  Lifecycle.Event value();
}
