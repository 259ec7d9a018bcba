/*
 * Adapts a Function0 to Runnable: run invokes the action and discards whatever it returns.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Runs a function as a Runnable. */
public final class ThunkRunnable implements Runnable {
    public final int kind;
    public final Function0<?> action;

    public ThunkRunnable(int kind, Function0<?> action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
