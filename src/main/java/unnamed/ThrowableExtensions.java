/*
 * Calls Throwable.addSuppressed reflectively through a Method found once, when the nested holder
 * class is first loaded. If no public addSuppressed(Throwable) is found, the call does nothing.
 * Exceptions from the reflective call, such as InvocationTargetException, are rethrown without
 * being declared.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public class ThrowableExtensions {
  public void addSuppressed(
      Throwable throwable,
      Throwable exception) {
    try {
      Method method = SuppressedMethodHolder.ADD_SUPPRESSED_METHOD;
      // A null method means the search found nothing, so suppression is skipped without any error.
      if (method != null) {
        method.invoke(throwable, exception);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * The lookup runs on first access to this holder, and class initialization makes it happen only
   * once.
   */
  public static final class SuppressedMethodHolder {
    public static final Method ADD_SUPPRESSED_METHOD;

    static {
      Method[] methods = Throwable.class.getMethods();
      int length = methods.length;
      Method method = null;
      for (int i = 0; i < length; i++) {
        Method candidate = methods[i];
        if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
          Class<?>[] parameterTypes = candidate.getParameterTypes();
          // Only the single-parameter overload taking exactly Throwable is accepted, and the first
          // match ends the search.
          if (parameterTypes.length == 1 && Intrinsics.areEqual(parameterTypes[0], Throwable.class)) {
            method = candidate;
            break;
          }
        }
      }
      ADD_SUPPRESSED_METHOD = method;
      // Looks up getSuppressed without keeping the result
      int methodCount = methods.length;
      for (int j = 0; j < methodCount && !Intrinsics.areEqual(methods[j].getName(), "getSuppressed"); j++) {
      }
    }
  }
}
