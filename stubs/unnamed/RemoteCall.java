// Stands in for Play services' TaskApiCall builder and the call it holds.
package unnamed;

public final class RemoteCall {
    /** Null when the call's body is not a RemoteCallRunner. */
    public final RemoteCallRunner call;

    public RemoteCall(Object runner) {
        this.call = runner instanceof RemoteCallRunner ? (RemoteCallRunner) runner : null;
    }

    public static final class Builder<A> {
        public boolean autoResolve = true;
        public int methodKey;
        public ApiFeature[] features;
        public Object runner;

        /**
         * Builds even when no runner was set, leaving a null call, while Play services' builder
         * throws when none is set.
         */
        public ApiCallSpec build() {
            return new ApiCallSpec(new RemoteCall(runner), features, autoResolve, methodKey);
        }
    }
}
