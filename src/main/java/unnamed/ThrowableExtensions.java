package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public class ThrowableExtensions {
  public void addSuppressed(
      Throwable throwable,
      Throwable exception) {
    try {
      Method method = SuppressedMethodHolder.ADD_SUPPRESSED_METHOD;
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

  public static final class SuppressedMethodHolder {
    public static final Method ADD_SUPPRESSED_METHOD;

    static {
      Method[] declaredMethods = Throwable.class.getMethods();
      int length = declaredMethods.length;
      Method method = null;
      for (int i = 0; i < length; i++) {
        Method method2 = declaredMethods[i];
        if (Intrinsics.areEqual(method2.getName(), "addSuppressed")) {
          Class<?>[] parameterTypes = method2.getParameterTypes();
          if (parameterTypes.length == 1 && Intrinsics.areEqual(parameterTypes[0], Throwable.class)) {
            method = method2;
            break;
          }
        }
      }
      ADD_SUPPRESSED_METHOD = method;
      // Looks up getSuppressed without keeping the result
      int length2 = declaredMethods.length;
      for (int j = 0; j < length2 && !Intrinsics.areEqual(declaredMethods[j].getName(), "getSuppressed"); j++) {
      }
    }
  }
}
