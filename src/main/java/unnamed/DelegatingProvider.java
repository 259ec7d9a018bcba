/*
 * Supplies a value chosen by kind. Kind 0 passes source, as a Context, to
 * ContextServices.fromContext, and any other kind returns source cast to SuppliedInstance.
 */
package unnamed;

import android.content.Context;

public final class DelegatingProvider implements ValueSupplier {
    public final int kind;
    public final Object source;

    public DelegatingProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return ContextServices.fromContext((Context) source);
            default:
                return (SuppliedInstance) source;
        }
    }
}
