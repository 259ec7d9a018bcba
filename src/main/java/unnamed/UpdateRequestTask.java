/*
 * Turns one update request into exactly one reply: invoke takes the bridge's current activity,
 * openMarket maps the attempt to an UpdateOutcome, and replyWithResult sends that outcome with the
 * trigger to the channel result.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.brivafen.shanyujun.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Opens this app's page in the Honor app market from the resumed activity, then replies. */
public final class UpdateRequestTask implements Function0<Unit> {
    public static final String MARKET_PACKAGE = "com.hihonor.appmarket";

    private final HonorUpdateBridge bridge;
    private final UpdateTrigger trigger;
    private final MethodChannel.Result result;

    public UpdateRequestTask(HonorUpdateBridge bridge, UpdateTrigger trigger, MethodChannel.Result result) {
        this.bridge = bridge;
        this.trigger = trigger;
        this.result = result;
    }

    @Override
    public Unit invoke() {
        HonorUpdateBridge.replyWithResult(trigger, openMarket(bridge.getActivity()), result);
        return Unit.INSTANCE;
    }

    /**
     * Checks in order: a null activity gives ACTIVITY_UNAVAILABLE, a missing market package gives
     * MARKET_NOT_INSTALLED, and an intent no activity handles gives FAILED.
     */
    private static UpdateOutcome openMarket(MainActivity activity) {
        if (activity == null) {
            return new UpdateOutcome(UpdateOutcome.Status.ACTIVITY_UNAVAILABLE, null, false);
        }
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is how
            // installation is tested; the returned info is not used.
            activity.getPackageManager().getPackageInfo(MARKET_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new UpdateOutcome(UpdateOutcome.Status.MARKET_NOT_INSTALLED, null, false);
        }
        // The URI carries this app's own package name after id=, and setPackage lets only the
        // market app handle the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())).setPackage(MARKET_PACKAGE);
        try {
            activity.startActivity(intent);
            return new UpdateOutcome(UpdateOutcome.Status.MARKET_OPENED, null, true);
        } catch (ActivityNotFoundException e) {
            return new UpdateOutcome(UpdateOutcome.Status.FAILED, null, false);
        }
    }
}
