/*
 * Base for suspend lambdas that holds a fixed arity for FunctionBase. When no completion
 * continuation is attached, the object renders itself by its implemented function interface.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.FunctionBase;

/**
 * Abstract base for suspend lambdas with a fixed arity.
 */
public abstract class SuspendLambdaBase extends ContinuationImpl implements FunctionBase<Object> {
    private final int arity;

    public SuspendLambdaBase(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    public SuspendLambdaBase(int arity) {
        // Passing a null completion makes toString take the interface-name branch.
        this(arity, null);
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        if (getCompletion() == null) {
            // Render the implemented function interface, without its package prefix
            String rendered = getClass().getGenericInterfaces()[0].toString();
            // The value 21 is the length of "kotlin.jvm.functions.", so
            // "kotlin.jvm.functions.Function2<…>" becomes "Function2<…>".
            return rendered.startsWith("kotlin.jvm.functions.")
                    ? rendered.substring(21)
                    : rendered;
        }
        return super.toString();
    }
}
