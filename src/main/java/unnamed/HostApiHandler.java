/*
 * Handles messages on a Flutter BasicMessageChannel by unpacking a [String key, Long value]
 * argument list and calling HostApi. Kind 0 calls fetch and replies with a one-element list
 * holding its result; any other kind calls store and replies with a list holding a single null.
 * Exceptions thrown by the HostApi call are sent back as an error list instead of propagating.
 */
package unnamed;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class HostApiHandler
implements BasicMessageChannel.MessageHandler {
    public final int kind;
    public final HostApi api;

    public HostApiHandler(HostApi api, int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List result;
        switch (this.kind) {
            default: {
                List args = (List) message;
                String key = (String) args.get(0);
                // The unboxing cast needs args.get(1) to be a non-null Long; anything else throws
                // before the try block, so no error reply is sent.
                long value = (Long) args.get(1);
                List storeResult;
                try {
                    this.api.store(key, value);
                    storeResult = CollectionsKt.listOf((Object) null);
                }
                catch (Throwable throwable) {
                    // A ChannelError becomes its code, message and details. Any other Throwable
                    // becomes its simple class name, its toString, and a string with its cause and
                    // stack trace, so either way the reply is a three-element list.
                    storeResult = throwable instanceof ChannelError ? CollectionsKt.listOf(new Object[]{((ChannelError) throwable).code, ((ChannelError) throwable).message, ((ChannelError) throwable).details}) : CollectionsKt.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)});
                }
                reply.reply(storeResult);
                return;
            }
            // Kind 0 leaves the switch and runs the fetch path below.
            case 0:
        }
        List args = (List) message;
        String key = (String) args.get(0);
        long value = (Long) args.get(1);
        try {
            result = CollectionsKt.listOf(this.api.fetch(key, value));
        }
        catch (Throwable throwable) {
            result = throwable instanceof ChannelError ? CollectionsKt.listOf(new Object[]{((ChannelError) throwable).code, ((ChannelError) throwable).message, ((ChannelError) throwable).details}) : CollectionsKt.listOf(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), "Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable)});
        }
        reply.reply(result);
    }
}
