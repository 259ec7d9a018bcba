/*
 * Flutter host activity that wires the app's native bridges into the engine and hands them each
 * intent. Intents reach the push and deep-link bridges with false on launch, from onCreate, and
 * with true when they arrive later through onNewIntent. DeepLinkBridge's static engineConfigured
 * and eventSink are shared with that bridge: set once its channels exist, cleared in onDestroy.
 */
package com.brivafen.shanyujun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.emas.apm.flutter.AlicloudApmPlugin;
import com.brivafen.shanyujun.push.VendorPushChannelBridge;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformPlugin;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PrivacySafePlatformPlugin;

import unnamed.DeepLinkBridge;
import unnamed.HonorUpdateBridge;
import unnamed.OfficialIdentifierCameraView;
import unnamed.WxLaunchManager;

public class MainActivity extends FlutterActivity {
    /**
     * Created in configureFlutterEngine and flagged to shut down in onDestroy.
     */
    private HonorUpdateBridge honorUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, which builds the engine and calls configureFlutterEngine, so
        // the push bridge is prepared before it is configured.
        VendorPushChannelBridge.INSTANCE.prepareForLaunch();
        super.onCreate(savedInstanceState);
        // After super.onCreate, so both bridges already have the engine's channels when the launch
        // intent reaches them.
        VendorPushChannelBridge.INSTANCE.handleIntent(getIntent(), false);
        DeepLinkBridge.INSTANCE.handleIntent(getIntent(), false);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // The project's Flutter plugins, as GeneratedPluginRegistrant registers them.
        flutterEngine.getPlugins().add(new AlicloudApmPlugin());
        VendorPushChannelBridge.INSTANCE.configure(flutterEngine, this);
        // Channel names must match the ones the Dart side opens; one bridge object answers both
        // the method calls and the event stream, and engineConfigured is set only after both
        // exist.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.brivafen.shanyujun/deep_link/methods").setMethodCallHandler(DeepLinkBridge.INSTANCE);
        new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.brivafen.shanyujun/deep_link/events").setStreamHandler(DeepLinkBridge.INSTANCE);
        DeepLinkBridge.engineConfigured = true;
        honorUpdate = new HonorUpdateBridge(flutterEngine, this);
        WxLaunchManager.INSTANCE.configure(flutterEngine, this);
        flutterEngine.getPlatformViewsController().getRegistry().registerViewFactory("com.brivafen.shanyujun/official_identifier_camera",
                new PlatformViewFactory(StandardMessageCodec.INSTANCE) {
                    @Override
                    public PlatformView create(Context context, int viewId, Object args) {
                        // Each view gets this activity rather than the factory's context, plus the
                        // engine's messenger and its view id; creation arguments are ignored.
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
        // Later getIntent calls return this intent instead of the launch one.
        setIntent(intent);
        VendorPushChannelBridge.INSTANCE.handleIntent(intent, true);
        DeepLinkBridge.INSTANCE.handleIntent(intent, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and this activity reach the push bridge; permissions and grant
        // results are not passed on.
        VendorPushChannelBridge.INSTANCE.handleRequestPermissionsResult(requestCode, this);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, while the engine is still attached.
        honorUpdate.shutdown = true;
        // The destroyed engine's sink would swallow the next activity's launch link.
        DeepLinkBridge.engineConfigured = false;
        DeepLinkBridge.eventSink = null;
        super.onDestroy();
    }
}
