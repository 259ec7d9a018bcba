/*
 * Links a Flutter method channel to an update flow for the host activity. The constructor builds a
 * BridgeConnection from a main-thread handler, an activity supplier and a reference to runOnMain,
 * then registers this object as the handler on a fixed channel name. onMethodCall accepts only
 * requestHonorMarketUpdate, matches its trimmed trigger argument against the UpdateTrigger
 * entries, and runs an UpdateRequestTask through runOnMain. replyWithResult logs an outcome and
 * sends it back as a map.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.brivafen.shanyujun.MainActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HonorUpdateBridge implements MethodChannel.MethodCallHandler {

    /**
     * Held weakly, so the bridge does not keep the activity alive; once it is collected
     * getActivity returns null.
     */
    public final WeakReference<MainActivity> activityRef;

    public final Handler mainHandler;

    public final HandlerHolder handlerHolder;

    public final MethodChannel methodChannel;

    public final BridgeConnection updateManager;
    /**
     * Read by getActivity without locking; while it is true getActivity returns null.
     */
    public volatile boolean shutdown;

    public HonorUpdateBridge(final FlutterEngine engine, final MainActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.handlerHolder = new HandlerHolder(this.mainHandler);
        this.methodChannel = new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "com.brivafen.shanyujun/app_update/methods");
        // MainRunnerReference is given the runOnMain name and signature, so the connection can
        // route work through runOnMain.
        this.updateManager = new BridgeConnection(new EmptyMarker(), this.handlerHolder, new BridgeActivitySupplier(2, this), new MainRunnerReference(1, this, HonorUpdateBridge.class, "runOnMain", "runOnMain(Lkotlin/jvm/functions/Function0;)V", 0));
        // Registered after every field is assigned, so calls handled later find updateManager set.
        this.methodChannel.setMethodCallHandler(this);
        Log.i("AppStartup", StartupLogFormatter.format("HonorUpdateBridge", "configure completed"));
    }

    public final MainActivity getActivity() {
        MainActivity activity;
        // All five checks must pass; for example a live but paused activity is below RESUMED and
        // yields null.
        if (!this.shutdown && (activity = this.activityRef.get()) != null && !activity.isFinishing() && !activity.isDestroyed() && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return activity;
        }
        return null;
    }

    public final void runOnMain(final Function0<Unit> action) {
        Looper looper = Looper.myLooper();
        // On the main thread the action runs at once; elsewhere it is posted and runs later, so
        // callers must not assume it has finished when this returns.
        if (Intrinsics.areEqual(looper, Looper.getMainLooper())) {
            action.invoke();
        } else {
            ThunkRunnable runnable = new ThunkRunnable(2, action);
            this.mainHandler.post(runnable);
        }
    }

    public static final void replyWithResult(UpdateTrigger trigger, UpdateOutcome result, MethodChannel.Result reply) {
        String triggerKey = trigger.getKey();
        String outcome = result.status.label();
        Integer checkCode = result.checkCode;
        boolean handledByMarket = result.handledByMarket;
        Log.i("AppStartup", StartupLogFormatter.format("HonorUpdateBridge", "trigger=" + triggerKey + " outcome=" + outcome + " checkCode=" + checkCode + " interactionCode=null handledByMarket=" + handledByMarket));
        try {
            reply.success(result.toMap());
        } catch (Throwable e) {
            // Virtual machine errors and ThreadDeath are rethrown; any other failure to send the
            // reply is only logged as a warning.
            if ((e instanceof VirtualMachineError) || (e instanceof ThreadDeath)) {
                throw e;
            }
            Log.w("AppStartup", StartupLogFormatter.format("HonorUpdateBridge", "trigger=" + trigger.getKey() + " outcome=failed channelReply=false"));
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!Intrinsics.areEqual(call.method, "requestHonorMarketUpdate")) {
            result.notImplemented();
            return;
        }
        UpdateTrigger.Factory companion = UpdateTrigger.Companion;
        companion.getClass();
        Iterable triggers = UpdateTrigger.entries();
        Object match = null;
        String triggerArgument = (String) call.argument("trigger");
        Iterator iterator = triggers.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object entry = iterator.next();
                UpdateTrigger candidate = (UpdateTrigger) entry;
                // The argument is trimmed first, so " k " matches a trigger keyed "k"; a missing
                // argument compares as null.
                if (Intrinsics.areEqual(candidate.getKey(), triggerArgument != null ? StringsKt.trim(triggerArgument).toString() : null)) {
                    match = entry;
                    break;
                }
            } else {
                break;
            }
        }
        UpdateTrigger trigger = (UpdateTrigger) match;
        if (trigger == null) {
            // An unknown or missing trigger is answered at once with an error, and no task is
            // scheduled.
            result.error("INVALID_ARGUMENT", "Unsupported Honor update trigger", null);
        } else {
            runOnMain(new UpdateRequestTask(this, trigger, result));
        }
    }

    public static final class EmptyMarker {
    }

    public static final class HandlerHolder {

        public final Handler handler;

        public HandlerHolder(final Handler handler) {
            this.handler = handler;
        }
    }
}
