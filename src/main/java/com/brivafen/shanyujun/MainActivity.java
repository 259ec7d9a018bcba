package com.brivafen.shanyujun;

import android.content.Intent;
import android.os.Bundle;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import unnamed.DeepLinkBridge;
import unnamed.HonorUpdateBridge;
import unnamed.WxLaunchManager;

public class MainActivity extends FlutterActivity {
    private HonorUpdateBridge honorUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeepLinkBridge.INSTANCE.handleIntent(getIntent(), false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        DeepLinkBridge.INSTANCE.handleIntent(intent, true);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.brivafen.shanyujun/deep_link/methods").setMethodCallHandler(DeepLinkBridge.INSTANCE);
        new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.brivafen.shanyujun/deep_link/events").setStreamHandler(DeepLinkBridge.INSTANCE);
        DeepLinkBridge.engineConfigured = true;
        honorUpdate = new HonorUpdateBridge(flutterEngine, this);
        WxLaunchManager.INSTANCE.configure(flutterEngine, this);
    }

    @Override
    protected void onDestroy() {
        honorUpdate.shutdown = true;
        // The destroyed engine's sink would swallow the next activity's launch link.
        DeepLinkBridge.engineConfigured = false;
        DeepLinkBridge.eventSink = null;
        super.onDestroy();
    }
}
