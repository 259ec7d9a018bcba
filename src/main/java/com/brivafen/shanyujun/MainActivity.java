package com.brivafen.shanyujun;

import com.aliyun.emas.apm.flutter.AlicloudApmPlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class MainActivity extends FlutterActivity {

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // The project's Flutter plugins, as GeneratedPluginRegistrant registers them.
        flutterEngine.getPlugins().add(new AlicloudApmPlugin());
    }
}
