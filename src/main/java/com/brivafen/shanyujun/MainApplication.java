/*
 * Application.onCreate runs once per process, before any activity, so push initialisation happens
 * ahead of MainActivity and in every process of the app.
 */
package com.brivafen.shanyujun;

import android.app.Application;

import com.brivafen.shanyujun.push.VendorPushChannelBridge;

import unnamed.ActivityLifecycleDispatcher;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        VendorPushChannelBridge.INSTANCE.initialize(this);
        // Foreground and background changes for the APM, counted from the first activity on.
        registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher());
    }
}
