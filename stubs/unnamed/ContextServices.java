// Stands in for a library's per-context service holder, made from the application context.
package unnamed;

import android.content.Context;

public final class ContextServices {
    private ContextServices(Context context) {
    }

    public static ContextServices fromContext(Context context) {
        return new ContextServices(context.getApplicationContext());
    }
}
