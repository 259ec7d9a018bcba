/*
 * Client that checks whether optional module APIs are available. It validates the arguments and
 * builds a FeatureRequest. It returns at once when no features are needed, and otherwise runs a
 * remote call through the base client.
 */
package unnamed;

import android.content.Context;

import androidx.core.util.Preconditions;

import java.util.Arrays;

public final class ModuleInstallApiClient
extends ApiClientBase {
    public static final ApiSpec API;

    static {
        // The API spec is built once when the class loads, with a fresh key and a client builder.
        ApiSpec.Key clientKey = new ApiSpec.Key<>();
        InstallClientBuilder clientBuilder = new InstallClientBuilder();
        API = new ApiSpec<>("ModuleInstall.API", clientBuilder, clientKey);
    }

    public ModuleInstallApiClient(Context context, ApiSpec api, ApiSpec.Options options, ApiClientBase.Settings settings) {
        super(context, api, options, settings);
    }

    public final ResultTask checkAvailability(ModuleApi... apis) {
        int length = apis.length;
        // At least one API is required and none may be null; a failure throws
        // IllegalArgumentException or NullPointerException before any request is made.
        Preconditions.checkArgument(length > 0, "Please provide at least one OptionalModuleApi.");
        for (int i = 0; i < length; i++) {
            Preconditions.checkNotNull(apis[i], "Requested API must not be null.");
        }
        FeatureRequest request = FeatureRequest.fromApis(Arrays.asList(apis), false);
        if (request.features.isEmpty()) {
            // An empty feature set completes immediately with AvailabilityResult(true, 0), without
            // making a remote call.
            return TaskUtil.forResult(new AvailabilityResult(true, 0));
        }
        RemoteCall.Builder builder = new RemoteCall.Builder<>();
        builder.autoResolve = true;
        builder.methodKey = 0;
        builder.features = new ApiFeature[]{Features.moduleInstall};
        // These later assignments override the earlier ones, so the built call carries methodKey
        // 27301 and autoResolve false.
        builder.methodKey = 27301;
        builder.autoResolve = false;
        Holder holder = new Holder();
        holder.value = request;
        builder.runner = holder;
        return this.execute(0, builder.build());
    }
}
