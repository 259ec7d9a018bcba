package com.brivafen.shanyujun;

import android.app.Application;

import com.brivafen.shanyujun.push.VendorPushChannelBridge;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        VendorPushChannelBridge.INSTANCE.initialize(this);
    }
}
