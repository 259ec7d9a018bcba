/*
 * Maps a single argument to a result according to kind: 1 checks a Context and returns a fixed
 * default, 0 narrows a result builder to TypedResult, and any other kind returns an empty marker.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function1 {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {

        switch (this.kind) {
            case 1:

                ((Context) argument).getClass();
                return AndroidConstants.DEFAULT;
            default:

                // Only null can pass this cast in practice, because Void has no usable instances;
                // any other object throws ClassCastException.
                Void unused = (Void) argument;
                return EmptyValue.INSTANCE;
            case 0:
                Result.ResultBuilder resultBuilder = (Result.ResultBuilder) argument;
                // A builder that is not a TypedResult gives null rather than an exception.
                return resultBuilder instanceof TypedResult ? (TypedResult) resultBuilder : null;
        }
    }
}
