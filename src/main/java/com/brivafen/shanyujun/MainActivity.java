package com.brivafen.shanyujun;

import android.content.Intent;
import android.os.Bundle;

import com.brivafen.shanyujun.push.VendorPushChannelBridge;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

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
