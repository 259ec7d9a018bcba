package unnamed;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;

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
    public final void onMessage(Object object, BasicMessageChannel.Reply reply) {
        List result;
        switch (this.kind) {
            default: {
                List args = (List) object;
                String key = (String) args.get(0);
                long value = (Long) args.get(1);
                List storeResult;
                try {
                    this.api.store(key, value);
                    storeResult = Replies.wrapResult(null);
                }
                catch (Throwable throwable) {
                    storeResult = throwable instanceof ChannelError ? ListUtil.of(new Object[]{((ChannelError) throwable).code, ((ChannelError) throwable).message, ((ChannelError) throwable).details}) : ListUtil.of(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Strings.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))});
                }
                reply.reply(storeResult);
                return;
            }
            case 0:
        }
        List args = (List) object;
        String key = (String) args.get(0);
        long value = (Long) args.get(1);
        try {
            result = Replies.wrapResult(this.api.fetch(key, value));
        }
        catch (Throwable throwable) {
            result = throwable instanceof ChannelError ? ListUtil.of(new Object[]{((ChannelError) throwable).code, ((ChannelError) throwable).message, ((ChannelError) throwable).details}) : ListUtil.of(new String[]{throwable.getClass().getSimpleName(), throwable.toString(), Strings.concat("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable))});
        }
        reply.reply(result);
    }
}
