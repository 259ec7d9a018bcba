package com.brivafen.shanyujun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivafen.shanyujun.push.VendorPushChannelBridge;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformPlugin;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PrivacySafePlatformPlugin;

import unnamed.OfficialIdentifierCameraView;

public class MainActivity extends FlutterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        VendorPushChannelBridge.INSTANCE.prepareForLaunch();
        super.onCreate(savedInstanceState);
        VendorPushChannelBridge.INSTANCE.handleIntent(getIntent(), false);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        VendorPushChannelBridge.INSTANCE.configure(flutterEngine, this);
        flutterEngine.getPlatformViewsController().getRegistry().registerViewFactory("com.brivafen.shanyujun/official_identifier_camera",
                new PlatformViewFactory(StandardMessageCodec.INSTANCE) {
                    @Override
                    public PlatformView create(Context context, int viewId, Object args) {
                        return new OfficialIdentifierCameraView(MainActivity.this, flutterEngine.getDartExecutor().getBinaryMessenger(), viewId);
                    }
                });
    }

    @Override
    public PlatformPlugin providePlatformPlugin(Activity activity, FlutterEngine flutterEngine) {
        return new PrivacySafePlatformPlugin(activity, flutterEngine.getPlatformChannel(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        VendorPushChannelBridge.INSTANCE.handleIntent(intent, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        VendorPushChannelBridge.INSTANCE.handleRequestPermissionsResult(requestCode, this);
    }
}
