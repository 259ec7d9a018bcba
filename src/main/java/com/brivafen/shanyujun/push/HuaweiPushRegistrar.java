/*
 * Registrar for the Huawei channel that never performs a real registration: readiness comes from
 * configuration and class presence, and register returns a failed attempt in every case.
 */
package com.brivafen.shanyujun.push;

import android.app.Application;
import android.content.Context;

public final class HuaweiPushRegistrar implements VendorPushRegistrar {
    private final PushVendorChannel vendorChannel = PushVendorChannel.HUAWEI;

    @Override
    public String currentToken(Context context) {
        return VendorPushRegistrar.super.currentToken(context);
    }

    @Override
    public PushVendorChannel getVendorChannel() {
        return vendorChannel;
    }

    @Override
    public void initialize(Application application) {
        VendorPushRegistrar.super.initialize(application);
    }

    @Override
    public boolean isReady(Context context) {
        // Ready only when the Huawei config is enabled and the HmsMessaging class can be loaded.
        return VendorPushSdkConfig.INSTANCE.getHuawei().getEnabled() && ReflectiveVendorPushSupport.INSTANCE.classExists("com.huawei.hms.push.HmsMessaging");
    }

    @Override
    public VendorPushRegistrationAttempt register(Context context) {
        // A disabled channel yields CHANNEL_DISABLED; an enabled one still gets the SDK_NOT_LINKED
        // attempt from unsupportedBySdk.
        return !VendorPushSdkConfig.INSTANCE.getHuawei().getEnabled() ? new VendorPushRegistrationAttempt(false, getVendorChannel(), null, "CHANNEL_DISABLED", "\u534e\u4e3a\u901a\u9053\u5df2\u9884\u7559\uff0c\u5f53\u524d\u9ed8\u8ba4\u672a\u542f\u7528") : ReflectiveVendorPushSupport.INSTANCE.unsupportedBySdk(getVendorChannel(), "\u534e\u4e3a\u63a8\u9001 SDK \u5c1a\u672a\u63a5\u5165\u5f53\u524d App");
    }
}
