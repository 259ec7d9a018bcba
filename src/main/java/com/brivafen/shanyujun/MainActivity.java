package com.brivafen.shanyujun;

import android.app.Activity;
import android.content.Context;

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
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // Identifier camera view (issue 5).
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
}
